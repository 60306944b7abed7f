// Replacement for PlayerBase's GroupValue (com.kk.taurus.playerbase.receiver): values shared by the receivers of a
// group, each change told to the registered listeners.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupValue {
    private final Map<String, Object> values = new HashMap<>();
    private final List<OnGroupValueUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnGroupValueUpdateListener {
        void onValueUpdate(String key, Object value);
    }

    public void putBoolean(String key, boolean value) {
        putObject(key, value);
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
        // Every listener hears every key here, while a PlayerBase listener names its keys with
        // filterKeys() and hears only those.
        for (OnGroupValueUpdateListener listener : listeners) {
            listener.onValueUpdate(key, value);
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void registerOnGroupValueUpdateListener(OnGroupValueUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterOnGroupValueUpdateListener(OnGroupValueUpdateListener listener) {
        listeners.remove(listener);
    }
}
