/*
 * Declares an empty final class with no fields or methods.
 */
package app.geometry.marker;

public final class FirstMarker {
}
