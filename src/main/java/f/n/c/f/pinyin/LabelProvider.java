/*
 * Declares a single getter through which implementers supply a name.
 */
package f.n.c.f.pinyin;

public interface LabelProvider {
    String getName();
}
