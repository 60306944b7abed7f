/*
 * Loads the bundled zk_happy font resource as a Typeface, returning null when no context is given.
 */
package com.pribetia.studentres.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.pribetia.studentres.R;

public final class FontUtil {

    public static Typeface getZKTypeface(Context context) {
        if (context == null) return null;
        return ResourcesCompat.getFont(context, R.font.zk_happy);
    }
}
