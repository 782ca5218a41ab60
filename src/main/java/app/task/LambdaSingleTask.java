/*
 * Adapts a Kotlin lambda to SingleTask: execute3 passes the task itself to the lambda and returns
 * whatever the lambda returns.
 */
package app.task;

import com.ralranix.support.executor.SingleTask;

import kotlin.jvm.functions.Function1;

public final class LambdaSingleTask extends SingleTask {
    public final Function1 runnable;

    public LambdaSingleTask(Function1 runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object execute3() throws Exception {
        return this.runnable.invoke(this);
    }
}
