// Stand-in for AndroidTagView (co.lujun.androidtagview), written from this app's callers: one rounded text tag of a TagContainerLayout that reports clicks with its position.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TagView extends TextView {

    private final int position;
    private final String text;

    TagView(Context context, int position, String text) {
        super(context);
        this.position = position;
        this.text = text;
        float density = context.getResources().getDisplayMetrics().density;
        // The look is fixed here, unlike the real tags, whose background, border, radius, text
        // size and color follow the container's settings.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setStroke((int) density, Color.parseColor("#DDDDDD"));
        background.setCornerRadius(15 * density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        setPadding((int) (10 * density), (int) (6 * density), (int) (10 * density), (int) (6 * density));
        setText(text);
    }

    void setOnTagClickListener(final OnTagClickListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            setOnLongClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagClick(position, text);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onTagLongClick(position, text);
                return true;
            }
        });
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
