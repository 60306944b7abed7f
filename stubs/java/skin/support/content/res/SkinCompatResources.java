// Replacement for skin-support's SkinCompatResources (skin.support.content.res): a colour or drawable named in the loaded
// skin (resource entry name = #colour) comes from the skin, any other from the app's own resources.
package skin.support.content.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import java.util.Properties;

public class SkinCompatResources {
    private static volatile Properties sSkin;

    /** Set by SkinCompatManager; null restores the app's own resources. */
    public static void setSkin(Properties skin) {
        sSkin = skin;
    }

    public static int getColor(Context context, int resId) {
        String value = skinValue(context, resId);
        return value != null ? Color.parseColor(value) : ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        String value = skinValue(context, resId);
        return value != null ? new ColorDrawable(Color.parseColor(value)) : ContextCompat.getDrawable(context, resId);
    }

    private static String skinValue(Context context, int resId) {
        Properties skin = sSkin;
        if (skin == null) {
            return null;
        }
        return skin.getProperty(context.getResources().getResourceEntryName(resId));
    }
}
