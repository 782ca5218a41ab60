/*
 * Empty final DeviceState subtype; it holds no data and defines no methods.
 */
package app.operation.mesh.state;

public final class ReadyState extends DeviceState {
}
