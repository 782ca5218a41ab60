/*
 * Models a log entry as a final message string shared by four nested subclasses, two of which add
 * a mutable tag and one of those also a mutable int code. PlainMessage and SimpleMessage carry
 * identical data, so only their class separates them.
 */
package team.records.calendar;

public abstract class LogMessage {
    public final String message;

    public static final class CodedMessage extends LogMessage {
        /**
         * code and tag stay public and non-final, unlike message, so they can be reassigned after
         * construction; only code has a getter.
         */
        public int code;
        public String tag;

        public CodedMessage(String msg, int code, String tag) {
            super(msg);
            this.code = code;
            this.tag = tag;
        }

        public final int getCode() {
            return this.code;
        }

    }

    public static final class PlainMessage extends LogMessage {
        public PlainMessage(String msg) {
            super(msg);
        }

    }

    public static final class SimpleMessage extends LogMessage {
        public SimpleMessage(String msg) {
            super(msg);
        }

    }

    public static final class TaggedMessage extends LogMessage {
        public String tag;

        public TaggedMessage(String msg, String tag) {
            super(msg);
            this.tag = tag;
        }

    }


    public LogMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
