package com.pritania.android.architecture.utils;

import android.content.Context;
import android.content.Intent;

public final class IntentUtil {

    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /**
     * If cls is already in the task, the activities above it are finished and it is started anew.
     */
    public static Intent createClearTopIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
