/*
 * Copies one raw resource into a file through a Companion singleton. The whole resource is read
 * into memory, written out in a single call, and both streams are then closed. Any failure,
 * checked or not, reaches the caller undeclared through rethrow.
 */
package app.storage;

import android.content.Context;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** 资源复制工具。 */
public final class ResourceCopier {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The target's parent directory must already exist or FileOutputStream fails, and an
         * existing file at that path is overwritten.
         */
        public final void copyRawResource(Context context, int resId, File targetFile) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(targetFile, "targetFile");

                InputStream input = context.getResources().openRawResource(resId);
                // 两个流都在结束时关闭；出错时关闭异常作为 suppressed 附加到原异常上
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    try {
                        Intrinsics.checkNotNullExpressionValue(input, "input");
                        // readBytes loads the whole resource into one byte array, so memory use
                        // grows with the resource's size.
                        fileOutputStream.write(ByteStreamsKt.readBytes(input));
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(fileOutputStream, e);
                        throw e;
                    }
                    // A null cause closes the stream normally; a failure while closing propagates
                    // out of this block.
                    CloseableKt.closeFinally(fileOutputStream, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * This constructor only delegates to the no-argument one and is called with null by the
         * static field.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /** 不声明受检异常地重新抛出。 */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown unchanged;
            // the RuntimeException return type lets callers write "throw rethrow(e)" even though
            // it never returns.
            throw (T) thrown;
        }
    }
}
