package live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DebugDump {
    public static void dump(View v, String indent) {
        String s = indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "-")
                + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight();
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter a = ((android.support.v7.widget.RecyclerView) v).getAdapter();
            s += " items=" + (a == null ? "null" : a.getItemCount());
        }
        System.out.println("DUMP " + s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
