// Stand-in for com.yanzhenjie:permission (Action), which no Maven registry here serves.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
