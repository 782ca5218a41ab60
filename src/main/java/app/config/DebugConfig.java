package app.config;

import app.config.annotation.ConfigName;

/**
 * Kept at runtime, so reflection-based config code can read this name.
 */
@ConfigName(value = "operation.debug.config")
public final class DebugConfig {
}
