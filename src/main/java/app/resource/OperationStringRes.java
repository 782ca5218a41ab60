/*
 * Holds one compile-time int constant, inlined into each class that reads it.
 */
package app.resource;

public final class OperationStringRes {
    public static final int operation_mission_type_descrption = 2130903040;
}
