/*
 * Process-wide singleton for handing objects between screens by string key. Entries are held
 * through weak references, so storing an object does not keep it alive. get leaves the entry in
 * place; getOnce removes it.
 */
package com.telsavan.hanyu2pinyin.app;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DataHolder {

    //单例模式
    private volatile static DataHolder instance;

    private DataHolder() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static DataHolder getInstance() {
        if (instance == null) {
            synchronized (DataHolder.class) {
                if (instance == null) {
                    instance = new DataHolder();
                }
            }
        }
        return instance;
    }

    private Map<String, WeakReference> mMap = new HashMap<>();

    public void add(String key, Object object) {
        // If no one else holds the object, it can be collected and later reads return null.
        WeakReference<Object> reference = new WeakReference<>(object);
        // Putting under an existing key replaces the old entry.
        mMap.put(key, reference);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        WeakReference reference = mMap.get(key);
        if (reference != null) {
            // Unchecked cast: a wrong T only fails where the caller uses the result.
            return (T) reference.get();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOnce(String key) {
        // The entry is removed even when its object was already collected.
        WeakReference reference = mMap.remove(key);
        if (reference != null) {
            return (T) reference.get();
        }
        return null;
    }
}
