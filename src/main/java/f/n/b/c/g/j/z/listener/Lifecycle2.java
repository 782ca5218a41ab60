/*
 * Declares a start and stop pair; DefaultImpls only rejects a null instance.
 */
package f.n.b.c.g.j.z.listener;

import kotlin.jvm.internal.Intrinsics;

public interface Lifecycle2 {
    void start();

    void stop();

    final class DefaultImpls {
        public static void checkNotNull(Lifecycle2 lifecycle2) {
            Intrinsics.checkNotNullParameter(lifecycle2, "this");
        }
    }
}
