/*
 * Runs one request as a blocking call: the with* methods configure it, execute sends it and waits,
 * and deliver or onError complete it from the responding side. execute puts this call in the
 * optional RequestCache under a key taken from the request's response frame, hands itself to the
 * RequestCallback through onComplete, then waits on responseSignal for up to timeout milliseconds.
 * deliver or onError store a result in response and release the semaphore, waking the waiting
 * thread. Sending repeats up to retryCount extra times before the last failure or a
 * CommandTimeoutException is thrown, and the cache entry is removed when execute returns a result
 * or gives up.
 */
package f.n.j.session;

import app.iot.session.CallRegistry;
import app.iot.session.CommandResponse;
import f.n.j.flag.DebugFlags;
import app.net.packet.IotSendCommand;
import f.n.j.transport.Address;
import f.n.j.transport.Request;
import f.n.j.transport.Result2;
import f.n.j.transport.RequestBuilder;
import f.n.j.transport.RequestCache;
import f.n.j.transport.RequestCallback;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;
import f.n.j.transport.TransportTag;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.exception.RequestException;
import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class RequestCall<RESULT> implements RequestBuilder<RESULT> {
    public static final Companion Companion = new Companion(null);
    public Session session;
    public boolean keepAlive;
    public TransportTag dispatcher;
    public Address listener;
    public RequestCache callCache;
    /**
     * Wait per attempt in milliseconds; with the defaults a call that never gets an answer blocks
     * about 4 × 500 = 2000 ms.
     */
    public long timeout;
    /**
     * Extra attempts after the first, so the default 3 means four sends in all.
     */
    public int retryCount;
    public RequestCallback transmitter;
    public final Request<RESULT> request;
    /**
     * Starts with no permits; deliver and onError each release one, and each successful wait in
     * execute takes one.
     */
    public final Semaphore responseSignal;
    public boolean enabled;
    public Result2<RESULT> response;
    public boolean executing;

    public RequestCall(Request<RESULT> request) {
        this.request = request;
        this.retryCount = 3;
        this.timeout = 500L;
        this.responseSignal = new Semaphore(0, false);
        this.enabled = true;
    }

    @Override
    public boolean isCacheable() {
        return enabled;
    }

    @Override
    public synchronized void cancel() {
        // Requires both a session and a transmitter, then makes the same onComplete call that
        // execute uses to send.
        Session session = this.session;
        if (session == null) {
            throw new NullPointerException("session == null");
        }
        session.getConnection();
        if (this.transmitter == null) {
            throw new IllegalArgumentException("no transmitter");
        }
        this.transmitter.onComplete(this, this.keepAlive);
        this.executing = false;
        logSend("send message:" + this.request.getResponse());
    }

    @Override
    public RequestBuilder<RESULT> withTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public Request<RESULT> build() {
        return this.request;
    }

    @Override
    public void deliver(byte[] buffer, Address endpoint, long timestamp) throws XAException {
        CommandResponse<RESULT> commandResponse = new CommandResponse<>();
        // If parse throws, no response is stored and no permit is released, so the waiting attempt
        // runs into its timeout.
        RESULT result = this.request.getResponse().parse(buffer);
        commandResponse.setCode(200);
        commandResponse.setMessage("success");
        commandResponse.setResult(result);
        commandResponse.setTimestamp(timestamp);
        this.response = commandResponse;
        // response is set before the release, and the release/acquire pair makes that write
        // visible to the thread waiting in execute.
        this.responseSignal.release();
        this.executing = false;
    }

    @Override
    public RequestBuilder<RESULT> withEndpoint(Address listener) {
        ResponseFrame<RESULT> response = this.request.getResponse();
        // Only IotSendCommand frames get the target; the listener field is stored even when null.
        if (response instanceof IotSendCommand && listener != null) {
            ((IotSendCommand) response).setTarget(listener);
        }
        this.listener = listener;
        return this;
    }

    @Override
    public RequestBuilder<RESULT> withCache(RequestCache callCache) {
        this.callCache = callCache;
        return this;
    }

    @Override
    public RequestBuilder<RESULT> withRetry(boolean retry) {
        this.keepAlive = retry;
        return this;
    }

    @Override
    public RequestBuilder<RESULT> withCallback(RequestCallback transmitter) {
        this.transmitter = transmitter;
        return this;
    }

    @Override
    public RequestBuilder<RESULT> withSecure(boolean secure) {
        this.enabled = secure;
        return this;
    }

    @Override
    public void onError(RequestException e, Address endpoint, long timestamp) {
        CommandResponse<RESULT> commandResponse = new CommandResponse<>();
        commandResponse.setCode(e.getCode());
        String message = e.getMessage();
        // A null exception message becomes an empty string.
        commandResponse.setMessage(message == null ? "" : message);
        commandResponse.setTimestamp(timestamp);
        this.response = commandResponse;
        this.responseSignal.release();
        this.executing = false;
        // The cache entry is dropped here only when an endpoint is given; otherwise execute
        // removes it after its wait succeeds.
        if (endpoint != null) {
            RequestCache requestCache = this.callCache;
            if(requestCache != null) {
                requestCache.remove(CallRegistry.INSTANCE.keyOf(this.request.getResponse()));
            }
        }
    }

    @Override
    public RequestBuilder<RESULT> withSession(Session session) {
        this.session = session;
        return this;
    }

    @Override
    public RequestBuilder<RESULT> withPriority(int count) {
        // Negative counts clamp to 0, e.g. withPriority(-2) gives a single attempt and no retries.
        this.retryCount = count < 0 ? 0 : count;
        return this;
    }

    public final void logSend(String message) {
        // Only the debug flag is queried; the message is not written anywhere
        DebugFlags.INSTANCE.isEnabled();
    }
    public RequestBuilder<RESULT> setDispatcher(TransportTag tag) {
        this.dispatcher = tag;
        return this;
    }
    @Override
    public Result2<RESULT> execute() {
        try {
            this.executing = true;
            RequestCallback transmitter = this.transmitter;
            if (transmitter == null) {
                throw new IllegalArgumentException("no transmitter");
            }
            if (!this.enabled) {
                // A disabled call goes through cancel, which throws without a session, and returns
                // an empty CommandResponse without waiting.
                cancel();
                return new CommandResponse<>();
            }
            // A local copy, so the field keeps its value for a later execute.
            int retryCount = this.retryCount;
            Exception failure = null;
            while (true) {
                try {
                    // Reset each attempt, so only the last attempt's exception can be rethrown; if
                    // that attempt just timed out, CommandTimeoutException is thrown even when
                    // earlier attempts failed.
                    failure = null;
                    RequestCache callCache = this.callCache;
                    if (callCache != null) {
                        // Put again on every attempt, before sending, so the entry exists whenever
                        // a request is out.
                        callCache.put(CallRegistry.INSTANCE.keyOf(this.request.getResponse()), this);
                    }
                    transmitter.onComplete(this, this.keepAlive);
                    logSend("send message:" + this.request.getResponse());
                    // A permit released after an earlier attempt timed out is still held, so this
                    // wait then succeeds at once with whatever response holds.
                    if (this.responseSignal.tryAcquire(this.timeout, TimeUnit.MILLISECONDS)) {
                        Result2<RESULT> result = this.response;
                        if (result == null) {
                            // Caught by the generic catch below and counted as a failed attempt,
                            // so it is retried.
                            throw new RuntimeException("result null");
                        }
                        RequestCache cache = this.callCache;
                        if (cache != null) {
                            cache.remove(CallRegistry.INSTANCE.keyOf(this.request.getResponse()));
                        }
                        return result;
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops retrying; the exception reaches the
                    // caller unchanged through sneakyThrow.
                    Thread.currentThread().interrupt();
                    RequestCache cache = this.callCache;
                    if (cache != null) {
                        cache.remove(CallRegistry.INSTANCE.keyOf(this.request.getResponse()));
                    }
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    failure = e;
                }
                // No response in time or the attempt failed: retry until the count is used up
                if (retryCount <= 0) {
                    RequestCache cache = this.callCache;
                    if (cache != null) {
                        cache.remove(CallRegistry.INSTANCE.keyOf(this.request.getResponse()));
                    }
                    if (failure != null) {
                        throw failure;
                    }
                    throw new CommandTimeoutException(this.request.getResponse());
                }
                // With the default 3 the count goes 3, 2, 1, 0 across failures, and the fourth
                // failure finds 0 and throws.
                retryCount--;
            }
        } catch (Throwable th) {
            // Rethrows without wrapping, so callers see CommandTimeoutException,
            // InterruptedException or the attempt's own exception as it was thrown.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and cannot fail; since the method can only exit by throwing, its
        // return type exists only so callers can write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * Holds no state; the constructor taking a marker only calls the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
