// Replacement for skin-support's SkinConstraintViewInflater (skin.support.constraint.app): colours here are skinned only where the app asks
// SkinCompatResources, so ConstraintLayout gets no skin-aware copy; it creates nothing and LayoutInflater builds the view.
package skin.support.constraint.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
