// Replacement for skin-support's SkinCardViewInflater (skin.support.app): colours here are skinned only where the app asks
// SkinCompatResources, so CardView gets no skin-aware copy; it creates nothing and LayoutInflater builds the view.
package skin.support.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        return null;
    }
}
