package app.res.ids;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralranix.agri.operation.App;

import kotlin.jvm.internal.Intrinsics;

/** 全局崩溃处理。 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final App app;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // This interrupts whichever thread runs the handler, before the null check.
        Thread.currentThread().interrupt();
        if (t == null || e == null) {
            return;
        }

        // The error is reported to Bugly and printed, then passed to the earlier handler; on a device
        // that is the platform's, which ends the process.
        CrashReport.postCatchedException(e, t);
        e.printStackTrace();
        if (previous != null && previous != this) {
            previous.uncaughtException(t, e);
        }
    }
}
