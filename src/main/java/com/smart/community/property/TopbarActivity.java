/*
 * Base activity that places each subclass's content under a shared top bar, inside the
 * activity_topbar frame, next to a progress bar. onCreate installs that frame through the
 * superclass setContentView. The overridden setContentView methods then put the subclass layout
 * into content_frame, replacing any earlier content. Subclasses must call setContentView and the
 * top bar setters only after super.onCreate, since the fields are null until then.
 */
package com.smart.community.property;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pritania.android.architecture.widget.Topbar;
import com.pritania.community.property.R;

public abstract class TopbarActivity extends BaseActivity {

  private Topbar topbar;
  private FrameLayout contentFrame;
  private ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Calls the superclass method directly, because the overrides below write into contentFrame,
    // which is still null here and would throw NullPointerException.
    super.setContentView(R.layout.activity_topbar);
    initTopbar();
    contentFrame = findViewById(R.id.content_frame);
    progressBar = findViewById(R.id.progress_bar);
  }

  private void initTopbar() {
    topbar = findViewById(R.id.topbar);
    TypedArray typedArray = getTheme().obtainStyledAttributes(
        new int[]{com.yalantis.ucrop.R.attr.colorPrimary, com.yalantis.ucrop.R.attr.colorAccent});
    // getColor returns the given default when the theme leaves the attribute unset; recycle must
    // follow both reads, as the array may not be read afterwards.
    int backgroundColor = typedArray.getColor(0, 0xFFFFFFFF);
    int titleColor = typedArray.getColor(1, 0xFF222222);
    typedArray.recycle();
    topbar.setBackgroundColor(backgroundColor);
    topbar.setTitleColor(titleColor);
    topbar.setOnLeftButtonClickListener(this::onLeftButtonClick);
    topbar.setOnRightButtonClickListener(this::onRightButtonClick);
  }

  public void setTopbarVisible(boolean visible) {
    topbar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setTopbarTitle(String title) {
    topbar.setTitle(title);
  }

  public void setRightButtonText(String rightText) {
    topbar.setRightButtonText(rightText);
  }

  public void setRightButtonTextColor(ColorStateList color) {
    topbar.setRightButtonTextColor(color);
  }

  public void setLeftButtonImage(int resId) {
    topbar.setLeftButtonImage(resId);
  }

  public void setDividerVisible(boolean visible) {
    topbar.showDivider(visible);
  }

  // Hook for the top bar's left button: goes back; subclasses override to react otherwise.
  public void onLeftButtonClick() {
    onBackPressed();
  }

  // Hook for the top bar's right button; subclasses override to react.
  public void onRightButtonClick() {

  }

  @Override
  public void setContentView(int layoutResID) {
    contentFrame.removeAllViews();
    LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
  }

  @Override
  public void setContentView(View view) {
    contentFrame.removeAllViews();
    contentFrame.addView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    contentFrame.removeAllViews();
    contentFrame.addView(view, params);
  }

  protected void setLoadingVisible(boolean visible) {
    // INVISIBLE keeps the content's layout space, so the page does not shift when loading ends and
    // the content reappears.
    contentFrame.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

}
