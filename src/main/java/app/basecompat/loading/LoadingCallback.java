/*
 * Declares how to switch a loading state on or off, with a variant that also takes a Kotlin
 * no-argument callback.
 */
package app.basecompat.loading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LoadingCallback {
    void setLoading(boolean isLoading);

    void setLoadingAnimated(boolean isLoading, Function0<Unit> callback);
}
