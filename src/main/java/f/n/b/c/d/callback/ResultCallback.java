/*
 * Callback carrying either a Session on success or the Throwable on failure.
 */
package f.n.b.c.d.callback;

import f.n.j.transport.Session;

/**
 * 获取数据的回调
 */
public interface ResultCallback {
    void onSuccess(Session session);

    void onError(Throwable th);
}
