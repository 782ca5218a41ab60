/*
 * Wraps one int fixed at construction; the nested CodeHolderImpl subclass supplies the concrete
 * type for instances.
 */
package team.records.calendar;

public abstract class CodeHolder {
    public final int value;

    public static final class CodeHolderImpl extends CodeHolder {
        public CodeHolderImpl(int value) {
            super(value);
        }
    }

    public CodeHolder(int value) {
        this.value = value;
    }
}
