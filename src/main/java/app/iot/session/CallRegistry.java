/*
 * Keeps pending request builders in a map keyed by strings derived from response frames, so that a
 * reply can be matched to the call waiting for it. put, get and remove each hold one reentrant
 * lock around the map. clear also holds that lock while it scans for entries whose request value
 * is more than five seconds behind the clock, and then removes them. Keys builds the key strings:
 * subscribe commands use their id alone, and every other frame joins timeout, send time and id
 * with underscores.
 */
package app.iot.session;

import app.util5.Logger;
import app.net.packet.IotSubscribeCommand;
import f.n.j.transport.Request;
import f.n.j.transport.RequestBuilder;
import f.n.j.transport.RequestCache;
import f.n.j.transport.ResponseFrame;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 回调注册列表<br>
 * <p>描述：回调管理器</p>
 */
public final class CallRegistry implements RequestCache {

    /**
     * KEYS and Companion refer to the same Keys object. keyOf, generateNonce and
     * CommandRequest.cacheKey all go through it, so equal frames give equal keys.
     */
    public static final Keys KEYS = new Keys(null);
    public static final Keys Companion = KEYS;
    /**
     * The registry whose keys and nonces the session's frames share.
     */
    public static final CallRegistry INSTANCE = new CallRegistry();

    public final String keyOf(ResponseFrame<?> command) {
        return KEYS.commandKey(command);
    }

    /**
     * The relay echoes the nonce in its reply, so it is the key the request waits under.
     */
    public final String generateNonce(ResponseFrame<?> command) {
        // Returns exactly the keyOf value, so the nonce and the cache key for one frame are always
        // the same string.
        return keyOf(command);
    }

    public Map<String, RequestBuilder<?>> calls = new HashMap();

    public final ReentrantLock lock = new ReentrantLock(false);

    @Override
    public void put(String key, RequestBuilder<?> call) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(call, "call");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.calls.put(key, call);
        } finally {
            reentrantLock.unlock();
        }
    }

    /** Drops the calls whose request is more than five seconds old. */
    @Override
    public void clear() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Keys are gathered first and removed after the scan, because removing from the
            // HashMap while its entry iterator is open would make that iterator fail.
            ArrayList<String> expired = new ArrayList<>();
            Iterator<Map.Entry<String, RequestBuilder<?>>> it = this.calls.entrySet().iterator();
            while (true) {
                boolean next = it.hasNext();

                if (!next) {
                    break;
                }
                Map.Entry<String, RequestBuilder<?>> entry = it.next();
                String key = entry.getKey();
                RequestBuilder<?> call = entry.getValue();
                // isExpired calls get, which takes the same lock again. ReentrantLock lets the
                // holding thread do that, so this nested locking does not deadlock.
                if (isExpired(key)) {
                    expired.add(key);
                }
            }
            Iterator<String> expiredIterator = expired.iterator();
            while (expiredIterator.hasNext()) {
                String expiredKey = expiredIterator.next();
                this.calls.remove(expiredKey);
                Logger.instance.logLongDebug("LMQ", "message 超时移除请求指令");
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Builds the stored builder to read its request's getTimeout value and compares it as epoch
     * seconds. With the clock at 1000 s, a value of 994 gives 6 > 5 and is expired, while 995
     * gives 5 and is not. A missing key or a null build result returns false, so clear never drops
     * such entries.
     */
    public boolean isExpired(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        RequestBuilder<?> call = get(key);
        Request<?> request = call == null ? null : call.build();
        Long timeout = request == null ? null : Long.valueOf(request.getTimeout());
        if (timeout == null) {
            return false;
        }
        long longValue = timeout.longValue();
        return (System.currentTimeMillis() / ((long) 1000)) - longValue > ((long) 5);
    }

    @Override
    public RequestBuilder<?> get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.calls.get(key);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.calls.remove(key);
        } finally {
            reentrantLock.unlock();
        }
    }

    public static final class Keys {
        public Keys() {
        }

        public Keys(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Joins the three numbers with underscores; for example, 1, 2 and 3 give "1_2_3".
         */
        public final String composeKey(long first, long second, long third) {
            return first + "_" + second + "_" + third;
        }

        public final String key(long tag, long header, long sequence) {
            return composeKey(tag, header, sequence);
        }

        /**
         * Subscribe commands are keyed by id alone, so two subscribe frames with the same id share
         * one key. Any other frame with timeout 3000, send time 42 and id 7 gets "3000_42_7".
         */
        public final String commandKey(ResponseFrame<?> command) {
            Intrinsics.checkNotNullParameter(command, "command");
            if (command instanceof IotSubscribeCommand) {
                return String.valueOf(command.getId());
            }
            return command.getTimeout() + "_" + command.getSendTime() + "_" + command.getId();
        }
    }
}
