/*
 * Empty base class, extended here by BoundState, ReadyState and UnboundState.
 */
package app.operation.mesh.state;

public class DeviceState {
}
