package com.lormemex.zsq.update;

/**
 * Results of an UpdateChecker run, delivered on the main thread. "No newer version" after a
 * check the user asked for comes as onRetry, which hands over to onNoUpdate unless overridden.
 */
public interface UpdateListener {
    /** A newer build: whether it is forced, its version, download address and change log. */
    void onUpdateFound(boolean force, String version, String downloadUrl, String description);

    /** A config message the server sent with the answer for the mark. */
    void onProgress(String mark, String message);

    /** The answer for the mark is stored (prefs "gengxin_" + mark). */
    void onStart(String mark);

    void onNotice(String notice);

    default void onRetry() {
        onNoUpdate();
    }

    default void onNoUpdate() {
    }
}
