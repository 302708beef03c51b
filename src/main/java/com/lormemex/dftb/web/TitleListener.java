package com.lormemex.dftb.web;

/**
 * Receives the address of a download the page starts; the browser only offers it to the user.
 */
public interface TitleListener {
    void onReceived(String url);
}
