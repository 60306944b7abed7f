// Stand-in for ButterKnife 8.4's view finder (absent from 8.8.1), written from this app's old-format $$ViewBinder files:
// looks a view up by id in a View, Activity or Dialog source and checks its type, as 8.8.1's Utils does.
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public enum Finder {
    VIEW, ACTIVITY, DIALOG;

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(root(source), id, who, cls);
    }

    public View findRequiredView(Object source, int id, String who) {
        return Utils.findRequiredView(root(source), id, who);
    }

    private static View root(Object source) {
        if (source instanceof Activity) {
            return ((Activity) source).getWindow().getDecorView();
        } else if (source instanceof Dialog) {
            return ((Dialog) source).getWindow().getDecorView();
        }
        return (View) source;
    }
}
