/*
 * Empty interface with no methods; implementing it adds only a type.
 */
package f.n.b.c.d.o.contracts;

public interface Marker {
}
