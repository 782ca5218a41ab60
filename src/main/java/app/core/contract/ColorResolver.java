/*
 * Declares lookups that turn a resource id into a color int or a float value.
 */
package app.core.contract;

import androidx.annotation.ColorRes;

public interface ColorResolver {
    int resolveColor(@ColorRes int res);
    float resolveFloat(int resId);
}
