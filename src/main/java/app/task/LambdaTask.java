/*
 * Builds a BackgroundTask from a lambda. compute passes the task itself, so the lambda can call
 * publishProgress or isRunning.
 */
package app.task;

import kotlin.jvm.functions.Function1;

public final class LambdaTask extends BackgroundTask {
    public final Function1 runnable;

    public LambdaTask(Function1 runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object compute() throws Exception {
        return this.runnable.invoke(this);
    }
}
