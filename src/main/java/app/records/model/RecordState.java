/*
 * A base type carrying one final integer code, with RecordStateDefault as its only concrete
 * subclass; the marker constructor just delegates and ignores its marker argument.
 */
package app.records.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RecordState {
   public final int code;

   public RecordState(int code) {
      this.code = code;
   }

   public RecordState(int code, DefaultConstructorMarker marker) {
      this(code);
   }

   public static final class RecordStateDefault extends RecordState {
      public RecordStateDefault(int code) {
         super(code, (DefaultConstructorMarker)null);
      }
   }
}
