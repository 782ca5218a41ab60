/*
 * Empty final DeviceState subtype with no fields or methods of its own.
 */
package app.operation.mesh.state;

public final class BoundState extends DeviceState {
}
