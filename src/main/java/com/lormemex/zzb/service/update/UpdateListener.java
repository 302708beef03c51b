package com.lormemex.zzb.service.update;

/**
 * Results of an UpdateChecker run, delivered on the main thread.
 */
public interface UpdateListener {
    /** A manual check found no newer version. */
    void onLatestVersion();

    /** The identifier the server reports for the latest build. */
    void onIdentifier(String latestVersion);

    /** An extra link the server sends with the answer (text and address). */
    void onLink(String text, String url);

    void onUpdateInfo(boolean hasNewVersion, String newVersion, String downloadUrl, String changelog);

    void onError(String errorMessage);
}
