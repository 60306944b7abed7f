// Replacement for skin-support's SkinCompatManager (skin.support), written from this app's callers: a skin is a properties
// asset of colour values by resource name; the loaded skin's name is kept in preferences, and registered inflaters build views.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatManager {
    /** Strategy: the skin is an asset file of the app. */
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static final String PREFS = "skin_support";
    private static final String KEY_SKIN_NAME = "skin_name";

    private static volatile SkinCompatManager sInstance;

    private final Application mApplication;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Application application) {
        mApplication = application;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /**
     * Hooks every activity's LayoutInflater, so the registered inflaters are asked for each view
     * before the activity's own factory.
     */
    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                    application.registerActivityLifecycleCallbacks(sInstance.new ActivityHook());
                }
            }
        }
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    /** A skin here holds colours for views only; the status bar is never skinned. */
    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        return this;
    }

    /** A skin here holds colours for views only; the window background is never skinned. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /** Loads the skin loaded last time, if any. */
    public void loadSkin() {
        String name = prefs().getString(KEY_SKIN_NAME, "");
        if (!name.isEmpty()) {
            loadSkin(name, null, SKIN_LOADER_STRATEGY_ASSETS);
        }
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        if (strategy != SKIN_LOADER_STRATEGY_ASSETS) {
            if (listener != null) {
                listener.onFailed("unknown skin loader strategy: " + strategy);
            }
            return;
        }
        Properties skin = new Properties();
        try (InputStream in = mApplication.getAssets().open(skinName)) {
            skin.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed("skin " + skinName + " not loaded: " + e.getMessage());
            }
            return;
        }
        SkinCompatResources.setSkin(skin);
        prefs().edit().putString(KEY_SKIN_NAME, skinName).apply();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.setSkin(null);
        prefs().edit().remove(KEY_SKIN_NAME).apply();
    }

    private SharedPreferences prefs() {
        return mApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        for (SkinLayoutInflater inflater : mInflaters) {
            View view = inflater.createView(context, name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private class ActivityHook implements Application.ActivityLifecycleCallbacks, LayoutInflater.Factory2 {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            try {
                // The activity may have set its own factory already; ours is merged in front of it.
                Field factorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
                factorySet.setAccessible(true);
                factorySet.setBoolean(inflater, false);
                inflater.setFactory2(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return createView(context, name, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return createView(context, name, attrs);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
