/*
 * A base type holding one final message string, with four subclasses that differ only in their
 * extra fields: a code and a tag, a tag, or nothing. Each subclass rejects a null msg, and the
 * mask constructors replace selected arguments with defaults before delegating.
 */
package app.records.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultMessage {
   public final String message;

   public ResultMessage(String message) {
      this.message = message;
   }

   public ResultMessage(String message, DefaultConstructorMarker marker) {
      this(message);
   }

   public final String getMessage() {
      return this.message;
   }

   public static final class CodedMessage extends ResultMessage {
      public int code;
      public String tag;

      public CodedMessage(String msg, int code, String tag) {
         super(msg, (DefaultConstructorMarker)null);
         // Runs after the superclass has stored msg, but the exception still aborts construction,
         // so no object with a null message is returned.
         Intrinsics.checkNotNullParameter(msg, "msg");
         Intrinsics.checkNotNullParameter(tag, "tag");
         this.code = code;
         this.tag = tag;
      }

      // Default-argument constructor: set bits in mask select the default values.
      public CodedMessage(String msg, int code, String tag, int mask, DefaultConstructorMarker marker) {
         // msg has no default bit. Mask 2 sets code to 0 and mask 4 sets tag to the empty string,
         // so mask 6 keeps only the message.
         this(msg, (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? "" : tag);
      }

      public final int getCode() {
         return this.code;
      }
   }

   public static final class PlainMessage extends ResultMessage {
      public PlainMessage(String msg) {
         super(msg, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(msg, "msg");
      }

      // Default-argument constructor: set bits in mask select the default values.
      public PlainMessage(String msg, int mask, DefaultConstructorMarker marker) {
         // With bit 1 set, the message becomes the empty string, which passes the null check.
         this((mask & 1) != 0 ? "" : msg);
      }
   }

   public static final class SimpleMessage extends ResultMessage {
      public SimpleMessage(String msg) {
         super(msg, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(msg, "msg");
      }

      // Default-argument constructor: set bits in mask select the default values.
      public SimpleMessage(String msg, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? "" : msg);
      }
   }

   public static final class TaggedMessage extends ResultMessage {
      public String tag;

      public TaggedMessage(String msg, String tag) {
         super(msg, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(msg, "msg");
         Intrinsics.checkNotNullParameter(tag, "tag");
         this.tag = tag;
      }

      // Default-argument constructor: set bits in mask select the default values.
      public TaggedMessage(String msg, String tag, int mask, DefaultConstructorMarker marker) {
         // Bit 1 defaults msg and bit 2 defaults tag, both to the empty string; mask 3 gives a
         // message with neither.
         this((mask & 1) != 0 ? "" : msg, (mask & 2) != 0 ? "" : tag);
      }
   }
}
