package com.lormemex.dftb.web;

/**
 * A page's request for camera/microphone. grant() answers it; complete() ends it, refusing it
 * when nothing was granted.
 */
public class PermissionRequest {
    final android.webkit.PermissionRequest request;
    boolean answered;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    public String[] getResources() {
        return request.getResources();
    }

    public void grant(String[] resources) {
        answered = true;
        request.grant(resources);
    }

    public void complete() {
        if (!answered) {
            answered = true;
            request.deny();
        }
    }
}
