package f.n.j.transport;

/**
 * Called when a request builder finishes, with whether it succeeded.
 */
public interface RequestCallback {
    void onComplete(RequestBuilder<?> request, boolean success);
}
