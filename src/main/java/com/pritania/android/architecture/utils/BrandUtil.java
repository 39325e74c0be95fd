package com.pritania.android.architecture.utils;

import android.os.Build;

public final class BrandUtil {

    public enum BRAND {
        SAMSUNG
    }

    /**
     * Whether the device's brand is the given one, ignoring case.
     */
    public static boolean checkBrand(BRAND brand) {
        return brand.name().equalsIgnoreCase(Build.BRAND);
    }
}
