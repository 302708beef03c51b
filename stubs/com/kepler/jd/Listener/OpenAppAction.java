/* Stand-in for the JD Kepler SDK (not served by any registry): only the members this app calls. */
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
