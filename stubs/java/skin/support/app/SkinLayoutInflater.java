// Replacement for skin-support's SkinLayoutInflater (skin.support.app): asked by SkinCompatManager for each view an
// activity inflates; null means "not mine".
package skin.support.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs);
}
