/*
 * Describes a named SDK part that exposes string and long values by key.
 */
package sdk.util;

public interface SdkComponent {
    long getLongValue(String key);

    String getName();

    String getStringValue(String key);
}
