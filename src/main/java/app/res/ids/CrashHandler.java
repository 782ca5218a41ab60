package app.res.ids;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralranix.agri.operation.App;

import kotlin.jvm.internal.Intrinsics;

/** 全局崩溃处理。 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final App app;

    public CrashHandler(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // This interrupts whichever thread runs the handler, before the null check.
        Thread.currentThread().interrupt();
        if (t == null || e == null) {
            return;
        }

        // The error is only reported to Bugly and printed. No earlier handler is called, and the
        // process is not ended here.
        CrashReport.postCatchedException(e, t);
        e.printStackTrace();
    }
}
