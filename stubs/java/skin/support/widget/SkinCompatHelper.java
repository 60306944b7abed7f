// Replacement for skin-support's SkinCompatHelper (skin.support.widget): base of the app's skin helpers.
package skin.support.widget;

public abstract class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    /** Framework resources (package 0x01) are not skinned; their ids become INVALID_ID. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? INVALID_ID : resId;
    }

    public abstract void applySkin();
}
