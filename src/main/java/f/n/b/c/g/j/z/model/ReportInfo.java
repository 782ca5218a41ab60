/*
 * Mutable holder for a report's title, time and summary; the strings start empty and time at 0,
 * and the string setters reject null through a Kotlin parameter check.
 */
package f.n.b.c.g.j.z.model;

import kotlin.jvm.internal.Intrinsics;

public final class ReportInfo {

    public String title = "";
    public long time;

    public String summary = "";

    public final String getTitle() {
        return this.title;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setSummary(String summary) {
        Intrinsics.checkNotNullParameter(summary, "<set-?>");
        this.summary = summary;
    }
}
