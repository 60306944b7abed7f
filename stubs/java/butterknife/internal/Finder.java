// Stand-in for ButterKnife 8.4's view finder (absent from 8.8.1), written from this app's old-format $$ViewBinder files:
// looks a view up by id in a View, Activity or Dialog source and checks its type, as 8.8.1's Utils does.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
    VIEW, ACTIVITY, DIALOG;

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        View root;
        if (source instanceof Activity) {
            root = ((Activity) source).getWindow().getDecorView();
        } else if (source instanceof Dialog) {
            root = ((Dialog) source).getWindow().getDecorView();
        } else {
            root = (View) source;
        }
        return Utils.findRequiredViewAsType(root, id, who, cls);
    }
}
