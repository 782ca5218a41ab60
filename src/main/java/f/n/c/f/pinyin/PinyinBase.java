/*
 * Declares an empty abstract class that other classes can extend as a common type.
 */
package f.n.c.f.pinyin;

public abstract class PinyinBase {
}
