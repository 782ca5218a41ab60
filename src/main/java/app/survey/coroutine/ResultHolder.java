/*
 * Mutable container for an asynchronous result: a value, a finished flag, an error and a listener
 * callback that receives the holder itself. Setters only store fields, and nothing in this class
 * calls the listener.
 */
package app.survey.coroutine;

import com.ralranix.agri.v4.survey.air.exception.MissionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHolder<T> {
    private Function1<? super ResultHolder<T>, Unit> listener;
    private MissionException error;
    private boolean finished;
    private T value;

    public final MissionException getError() {
        return this.error;
    }

    public final Function1<ResultHolder<T>, Unit> getListener() {
        // The cast only narrows the wildcard generic and is erased at runtime, so it performs no
        // check.
        return (Function1<ResultHolder<T>, Unit>) (Function1) this.listener;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setListener(Function1<? super ResultHolder<T>, Unit> listener) {
        this.listener = listener;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
