/*
 * Empty final DeviceState subtype, adding no fields or behaviour to its parent.
 */
package app.operation.mesh.state;

public final class UnboundState extends DeviceState {
}
