/*
 * Keeps a log level in a static field that setLevel writes and both long-message methods read, so
 * one setting applies to every caller in the process. Each of those methods returns at once when
 * the level is below its threshold.
 */
package app.util5;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Logger {

    public static final Logger instance = new Logger();

    public static int level;

    /**
     按最大显示大小分段处理较长的调试信息（不输出日志）
     @param  tag 标签
     @param  msg 字符串
     */
    public final void logLongDebug(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Debug handling needs level 4 or higher, so the default level of 0 skips it.
        if (level < 4) return;
        int DISPLAY_MAX_LENGTH = 3072;  //最大的显示大小
        if (msg.length() > DISPLAY_MAX_LENGTH) {
            String data = msg;
            String sub;
            while (data.length() > DISPLAY_MAX_LENGTH) {
                sub = data.substring(0, DISPLAY_MAX_LENGTH);
                data = data.replace(sub, "");
            }
        }
    }

    /**
     按最大显示大小分段处理较长的错误信息（不输出日志）
     @param  tag 标签
     @param  msg 字符串
     */
    public final void logLongError(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Error handling runs at level 1 or higher, so it stays active at levels where debug is
        // skipped.
        if (level < 1) return;
        int DISPLAY_MAX_LENGTH = 3072; //最大的显示大小
        if (msg.length() > DISPLAY_MAX_LENGTH) {
            String data = msg;
            String sub;
            while (data.length() > DISPLAY_MAX_LENGTH) {
                sub = data.substring(0 , DISPLAY_MAX_LENGTH);
                data = data.replace(sub, "");
            }
        }
    }

    /**
     设置显示日志的等级
     @param  i 等级
     */
    public final void setLevel(int i) {
        level = i;
    }
}
