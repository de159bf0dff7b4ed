package com.chaquo.python;

/**
 * Stand-in for Chaquopy's Python (the embedded CPython runtime is not served by any reachable
 * registry). There is no interpreter: the one module the app imports, pypinyin, is written in
 * Java (Pypinyin). Members: isStarted(), start(Platform), getInstance(), getModule(name).
 */
public class Python {
    /** What the runtime runs on; AndroidPlatform is the one the app uses. */
    public abstract static class Platform {
    }

    private static Python instance;
    private PyObject pypinyin;

    private Python() {
    }

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    /** Starts the runtime once; later calls keep the running one. */
    public static synchronized void start(Platform platform) {
        if (instance == null) {
            instance = new Python();
        }
    }

    public static synchronized Python getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Python is not started");
        }
        return instance;
    }

    /** import name: the same module object on every call, as Python caches imports. */
    public synchronized PyObject getModule(String name) {
        // Only pypinyin can be imported here, whereas Chaquopy's getModule imports any installed
        // module.
        if (!"pypinyin".equals(name)) {
            throw new RuntimeException("ModuleNotFoundError: No module named '" + name + "'");
        }
        if (pypinyin == null) {
            pypinyin = Pypinyin.module();
        }
        return pypinyin;
    }
}
