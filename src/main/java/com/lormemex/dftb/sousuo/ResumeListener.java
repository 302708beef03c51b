package com.lormemex.dftb.sousuo;

/**
 * Implementations receive no arguments and must capture any state they need themselves.
 */
public interface ResumeListener {
    void onResume();
}
