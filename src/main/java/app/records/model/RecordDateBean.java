/*
 * A mutable record type, year, month and timestamp, with a second constructor that substitutes
 * defaults chosen by a bit mask.
 */
package app.records.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecordDateBean {
   public int month;
   public long timestamp;
   public int type;
   public int year;

   public RecordDateBean(int type, int year, int month, long timestamp) {
      this.type = type;
      this.year = year;
      this.month = month;
      this.timestamp = timestamp;
   }

   // Default-argument constructor: set bits in mask select the default values.
   public RecordDateBean(int type, int year, int month, long timestamp, int mask, DefaultConstructorMarker marker) {
      // Bit 1 zeroes type, bit 4 zeroes month and bit 8 zeroes timestamp, while year is always
      // taken as passed. For example, mask 12 keeps type and year but zeroes month and timestamp.
      this((mask & 1) != 0 ? 0 : type, year, (mask & 4) != 0 ? 0 : month, (mask & 8) != 0 ? 0L : timestamp);
   }

   public final int getMonth() {
      return this.month;
   }

   public final int getType() {
      return this.type;
   }

   public final int getYear() {
      return this.year;
   }

   public final void setMonth(int month) {
      this.month = month;
   }
}
