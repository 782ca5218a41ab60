/*
 * Calls an action repeatedly after an initial delay and at a fixed period, both in milliseconds,
 * driven by RxJava's interval stream. start() replaces any earlier subscription and records the
 * start time. Each tick refreshes one shared TickState and passes it, together with the timer, to
 * the action. The action runs on the Android main thread when required is true, which is the
 * default; otherwise it runs on the io scheduler.
 */
package app.task;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.TimeUnit;

public class IntervalTimer {
    public final long initialDelay;
    public final long period;
    public Function2<? super IntervalTimer, ? super TickState, Unit> action;
    public long startTime;
    /**
     * Read only by start, so changing it takes effect on the next start.
     */
    public boolean required;
    public Disposable subscription;
    public boolean running;

    /**
     * A single instance reused on every tick, so an action that keeps a reference to it will see
     * its fields change on later ticks.
     */
    public final TickState state = new TickState();

    public IntervalTimer(long delay, long period, Function2<? super IntervalTimer, ? super TickState, Unit> action) {
        this.initialDelay = delay;
        this.period = period;
        this.action = action;
        required = true;
    }

    public Object sentinel = new Object() {};


    public final IntervalTimer start() {

        // Stopping first makes start a restart: calling it twice leaves one subscription and a
        // fresh startTime.
        stop();

        startTime = System.currentTimeMillis();
        running = true;
        Observable<Long> source = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS, required ? AndroidSchedulers.mainThread() : Schedulers.io());

        subscription = source.subscribe(tick -> {
            state.setStartTime(startTime);
            state.setCurrentTime(System.currentTimeMillis());
            // interval numbers its ticks from 0, so the first call sees counter 1. With delay 500
            // and period 1000, calls come near 500 ms (counter 1) and 1500 ms (counter 2).
            state.setCounter(tick + 1);
            getAction().invoke( IntervalTimer.this, state);
        });

        return this;
    }

    /**
     * Before any start there is no subscription, so only the flag changes. After a stop, the
     * disposed subscription is kept rather than cleared.
     */
    public final void stop() {
        running = false;
      if (subscription != null) {
          subscription.dispose();
      }
    }

    /**
     * Narrows the wildcard-typed action with an unchecked cast so it can be invoked.
     */
    public final Function2<IntervalTimer, TickState, Unit> getAction() {
        return (Function2<IntervalTimer, TickState, Unit>) action;
    }

    public static final class TickState {
        public long startTime;
        public long currentTime;
        public long counter;

        public final void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setCounter(long counter) {
            this.counter = counter;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("startTime=");
            builder.append(this.startTime);
            builder.append(", currentTime=");
            builder.append(this.currentTime);
            builder.append(", counter=");
            builder.append(this.counter);
            return builder.toString();
        }
    }
}
