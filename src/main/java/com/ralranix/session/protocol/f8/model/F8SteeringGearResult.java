/*
 * Decodes a reply into five int arrays of two entries each. setBuffer fills them one field at a
 * time rather than interleaving, so the stream order is both angles, both currents, both vBuses,
 * both temps, then both states. Angles, currents and vBuses come from readShort; temps and states
 * come from readUnsignedByte. The STATE_ constants give names to integer codes, and toString
 * prints the arrays in decode order.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

 public final class F8SteeringGearResult implements BufferDeserializable {

     /**
      * Holds no state or methods of its own; the STATE_ constants sit on the outer class.
      */
     public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
     /**
      * Named codes are 1 and 2, 3 to 12, and 16; values 13 to 15 have no constant here, so a
      * states entry holding one of them matches none of these names.
      */
     public static final int STATE_ERROR_CANCOM_TIMEOUT = 5;
     public static final int STATE_ERROR_HALL_CALI = 7;
     public static final int STATE_ERROR_MAGNETICENCODING = 12;
     public static final int STATE_ERROR_OC = 3;
     public static final int STATE_ERROR_OFFLINE = 16;
     public static final int STATE_ERROR_POS = 4;
     public static final int STATE_ERROR_TEMP = 6;
     public static final int STATE_ERROR_ZERO_CALI = 8;
     public static final int STATE_CALI = 2;
     public static final int STATE_ERROR_NOT_TEND = 9;
     public static final int STATE_ERROR_TENDING = 10;
     public static final int STATE_ERROR_SELFCHECKING = 11;
     public static final int STATE_NORMAL = 1;
     /**
      * Every array starts as two zeros and is written in place by setBuffer, so the getters return
      * the live arrays that the next decode overwrites.
      */
     private int[] angles = new int[2];
     private int[] currents = new int[2];
     private int[] vBuses = new int[2];
     private int[] temps = new int[2];
     private int[] states = new int[2];

     public final int[] getAngles() {
        return this.angles;
     }

     public final int[] getCurrents() {
        return this.currents;
     }

     public final int[] getStates() {
        return this.states;
     }

     public final int[] getTemps() {
        return this.temps;
     }

     public final int[] getVBuses() {
        return this.vBuses;
     }

     /**
      * Stores the caller's array itself. A later setBuffer writes into that array, and its length
      * decides how many values are read for this field.
      */
     public final void setAngles(int[] angles) {
        Intrinsics.checkNotNullParameter(angles, "<set-?>");
        this.angles = angles;
     }

     @Override
     public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream bc = new ByteStream(buffer);
        // Loop bounds come from each array's current length, not from a constant. With the default
        // two entries a full decode makes ten reads in the order angles[0], angles[1],
        // currents[0], and so on through states[1]. If a setter has installed an empty array,
        // lastIndex is -1, so that field is skipped without consuming any bytes.
        int lastIndex = this.angles.length - 1;
        int nextIndex = 0;
        int index;
        if (nextIndex <= lastIndex) {
           do {
              index = nextIndex++;
              this.angles[index] = bc.readShort();
           } while(nextIndex <= lastIndex);
        }

        lastIndex = this.currents.length - 1;
        nextIndex = 0;
        if (nextIndex <= lastIndex) {
           do {
              index = nextIndex++;
              this.currents[index] = bc.readShort();
           } while(nextIndex <= lastIndex);
        }

        lastIndex = this.vBuses.length - 1;
        nextIndex = 0;
        if (nextIndex <= lastIndex) {
           do {
              index = nextIndex++;
              this.vBuses[index] = bc.readShort();
           } while(nextIndex <= lastIndex);
        }

        lastIndex = this.temps.length - 1;
        nextIndex = 0;
        if (nextIndex <= lastIndex) {
           do {
              index = nextIndex++;
              // Temps and states take one byte per entry, read as unsigned.
              this.temps[index] = bc.readUnsignedByte();
           } while(nextIndex <= lastIndex);
        }

        lastIndex = this.states.length - 1;
        nextIndex = 0;
        if (nextIndex <= lastIndex) {
           do {
              index = nextIndex++;
              this.states[index] = bc.readUnsignedByte();
           } while(nextIndex <= lastIndex);
        }

     }

     public final void setCurrents(int[] currents) {
        Intrinsics.checkNotNullParameter(currents, "<set-?>");
        this.currents = currents;
     }

     public final void setStates(int[] states) {
        Intrinsics.checkNotNullParameter(states, "<set-?>");
        this.states = states;
     }

     public final void setTemps(int[] temps) {
        Intrinsics.checkNotNullParameter(temps, "<set-?>");
        this.temps = temps;
     }

     public final void setVBuses(int[] vBuses) {
        Intrinsics.checkNotNullParameter(vBuses, "<set-?>");
        this.vBuses = vBuses;
     }

     @Override
     public String toString() {
        // Each array is rendered with Arrays.toString, so all entries appear, for example
        // angles=[0, 0] on a fresh instance.
        String text = Arrays.toString(this.angles);
        Intrinsics.checkNotNullExpressionValue(text, "java.util.Arrays.toString(this)");
        String anglesText = text;
        text = Arrays.toString(this.currents);
        Intrinsics.checkNotNullExpressionValue(text, "java.util.Arrays.toString(this)");
        String currentsText = text;
        text = Arrays.toString(this.vBuses);
        Intrinsics.checkNotNullExpressionValue(text, "java.util.Arrays.toString(this)");
        String vBusesText = text;
        text = Arrays.toString(this.temps);
        Intrinsics.checkNotNullExpressionValue(text, "java.util.Arrays.toString(this)");
        String tempsText = text;
        text = Arrays.toString(this.states);
        Intrinsics.checkNotNullExpressionValue(text, "java.util.Arrays.toString(this)");
        return "F8SteeringGearResult(angles=" + anglesText + ", currents=" + currentsText + ", vBuses=" + vBusesText + ", temps=" + tempsText + ", states=" + text + ")";
     }

     public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
           this();
        }
     }
}
