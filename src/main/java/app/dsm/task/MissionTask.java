/*
 * Base for deploy steps. It keeps the progress callback, a cancel flag that subclasses poll
 * through isCancelled, and a step number that starts at 1.
 */
package app.dsm.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class MissionTask implements CancellableTask {

    public boolean cancelled;
    public final Function2<Integer, Integer, Unit> progress;
    public int step;

    @SuppressWarnings("unchecked")
    public MissionTask(Function2<? super Integer, ? super Integer, Unit> progress) {
        this.progress = (Function2<Integer, Integer, Unit>) progress;
        this.step = 1;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Returns this so a step number can be set in the same expression that creates the task.
     */
    public final MissionTask setStep(int step) {
        this.step = step;
        return this;
    }
}
