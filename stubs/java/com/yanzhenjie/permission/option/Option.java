// Stand-in for com.yanzhenjie:permission (Option), which no Maven registry here serves.
// The request source (an Activity or a Fragment) for the runtime permission request.
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public class Option {
    private final Object host;

    public Option(Object host) {
        this.host = host;
    }

    public PermissionRequest runtime() {
        return new PermissionRequest(host);
    }
}
