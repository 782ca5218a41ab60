/*
 * Defines a small closed family of result messages. An abstract base holds a final message string,
 * and four final subclasses either add nothing, add a numeric code plus tag, or add only a tag.
 * The no-argument constructors use an empty message. ErrorMapper produces Coded values.
 */
package app.result;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * 提示信息
 */
public abstract class Outcome /*sealed*/ {

    public final String message;

    public String getMessage() {
        return message;
    }

    public Outcome(String msg){
        message=msg;
    }

    final public static class Message2 extends Outcome{
        public Message2(){
            super("");
        }

        public Message2(@NotNull String msg) {
            super(msg);
        }
    }
    final public static class Plain extends Outcome{
        public Plain(){
            super("");
        }

        public Plain(@NotNull String msg) {
            super(msg);
        }
    }

    final public static class Coded extends Outcome {
        /**
         * Public and mutable, unlike message, so a holder can change code or tag after
         * construction.
         */
        public int code;

        public String tag;

        public int getCode() {
            return code;
        }

        public Coded(@NotNull String msg,int code,@NonNull String tag) {
            super(msg);

            this.code = code;

            this.tag = tag;
        }
    }

    final public static class Tagged extends  Outcome {
        public String tag;

        public Tagged(){
            super("");
            tag="";
        }
        public Tagged(@NotNull String msg,@NotNull String tag) {
            super(msg);

            this.tag = tag;
        }
    }
}
