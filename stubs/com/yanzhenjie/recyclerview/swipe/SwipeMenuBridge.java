package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for SwipeRecyclerView 1.x: what a menu item click tells about the click. Only the
 * members this app calls.
 */
public final class SwipeMenuBridge {

    private final SwipeMenuLayout layout;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int position, int adapterPosition) {
        this.layout = layout;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /**
     * The clicked item's index in its menu.
     */
    public int getPosition() {
        return position;
    }

    /**
     * The adapter position of the row whose menu was clicked.
     */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.closeMenu();
    }
}
