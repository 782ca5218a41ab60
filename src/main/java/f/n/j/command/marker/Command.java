/*
 * Empty marker interface with no methods, for types to implement as a tag.
 */
package f.n.j.command.marker;

public interface Command {}
