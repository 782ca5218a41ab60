/*
 * Builder for a single request. Callers set options through the with* methods, each of which
 * returns a builder for chaining. They then call build to get a Request or execute to get a
 * Result2. Replies come in through deliver and failures through onError, each with the source
 * address and device id.
 */
package f.n.j.transport;

import com.ralranix.session.exception.RequestException;
import com.ralranix.support.basecompat.exception.XAException;

public interface RequestBuilder<RESULT> {
    boolean isCacheable();

    void onError(RequestException exception, Address addr, long devId);

    void cancel();

    void deliver(byte[] data, Address addr, long devId) throws XAException;

    Request<RESULT> build();

    Result2<RESULT> execute();

    RequestBuilder<RESULT> withSecure(boolean secure);

    RequestBuilder<RESULT> withCallback(RequestCallback callBack);

    RequestBuilder<RESULT> withTimeout(long timeOut);

    RequestBuilder<RESULT> withSession(Session session);

    RequestBuilder<RESULT> withEndpoint(Address endpoint);

    RequestBuilder<RESULT> withCache(RequestCache requestCache);

    RequestBuilder<RESULT> withRetry(boolean enabled);

    RequestBuilder<RESULT> withPriority(int priority);

    // The other names callers build requests with, for the with* settings above.
    default RequestBuilder<RESULT> timeout(long timeOut) { return withTimeout(timeOut); }

    default RequestBuilder<RESULT> retry(int count) { return withPriority(count); }

    default RequestBuilder<RESULT> retries(int count) { return withPriority(count); }

    /**
     * waitResponse, awaitReply, ack and setNeedResponse all forward to withSecure, so they set one
     * and the same option.
     */
    default RequestBuilder<RESULT> waitResponse(boolean wait) { return withSecure(wait); }

    default RequestBuilder<RESULT> awaitReply(boolean wait) { return withSecure(wait); }

    default RequestBuilder<RESULT> ack(boolean wait) { return withSecure(wait); }

    default RequestBuilder<RESULT> setNeedResponse(boolean wait) { return withSecure(wait); }

    /**
     * target, to, address and endpoint all forward to withEndpoint, so any of them sets the
     * destination.
     */
    default RequestBuilder<RESULT> target(Address endpoint) { return withEndpoint(endpoint); }

    default RequestBuilder<RESULT> to(Address endpoint) { return withEndpoint(endpoint); }

    default RequestBuilder<RESULT> address(Address endpoint) { return withEndpoint(endpoint); }

    default RequestBuilder<RESULT> endpoint(Address endpoint) { return withEndpoint(endpoint); }

    default RequestBuilder<RESULT> withLicense(Address endpoint) { return withEndpoint(endpoint); }
}
