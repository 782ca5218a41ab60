/*
 * Handles motor telemetry. getBuffer builds a fixed two-byte message that carries none of the
 * fields, and setBuffer decodes a reply into a count and a list of Motor entries. A reply starts
 * with one skipped byte and a count byte, then holds 20 bytes per motor: 14 are read and 6 are
 * skipped.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.rover.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.List;

public final class MotorInfo implements BufferDeserializable, BufferSerializable {
    private List<Motor> motors = new ArrayList<>();
    private int num;

    @Override
    public byte[] getBuffer() {
        // Two bytes exactly fit the two unsigned bytes written below.
        ByteStream byteStream = new ByteStream(2);
        // Both values are constants, so every call returns the same bytes whatever num and motors
        // hold.
        byteStream.writeUnsignedByte((short) 5);
        byteStream.writeUnsignedByte((short) 0);
        return byteStream.getData();
    }

    public final List<Motor> getMotors() {
        return this.motors;
    }

    public final int getNum() {
        return this.num;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        // The first byte of a reply is passed over unread.
        byteStream.skip(1);
        short count = byteStream.readUnsignedByte();
        // num takes the count as sent, and the loop adds one motor per pass, so on a fresh object
        // the two agree after one call.
        this.num = count;
        // The body runs count times, and a count of 0 adds no motors. For example, a count of 2
        // needs 2 + 2 × 20 = 42 bytes.
        if (count != 0 && count > 0) {
            int i = 0;
            do {
                i++;
                Motor motor = new Motor();
                motor.setID(byteStream.readUnsignedByte());
                motor.setMode(byteStream.readUnsignedByte());
                motor.setStatus(byteStream.readUnsignedByte());
                motor.setVolt(byteStream.readUnsignedByte());
                // Current, speed and both temperatures are read as signed 16-bit values and can be
                // negative; the fault word below is read unsigned.
                motor.setCurr(byteStream.readShort());
                motor.setSpeed(byteStream.readShort());
                motor.setMotorTemp(byteStream.readShort());
                motor.setBoardTemp(byteStream.readShort());
                motor.setMC_Fault(byteStream.readUnsignedShort());
                // Skipping the 6 trailing bytes moves the stream to the next motor's ID byte, so
                // every motor after the first depends on this step.
                byteStream.skip(6);
                // Motors are appended, so a second call on the same object adds to the earlier
                // list while num is overwritten.
                this.motors.add(motor);
            } while (i < count);
        }
    }

    public final void setMotors(List<Motor> motors) {
        this.motors = motors;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "RUGVMotorInfo(num=" + this.num + ", motors=" + this.motors + ")";
    }

    /**
     * Every field is an int, which widens the unsigned bytes and the 16-bit values read in
     * setBuffer.
     */
    public static final class Motor {
        private int BoardTemp;
        private int Curr;
        private int ID;
        private int MC_Fault;
        private int Mode;
        private int MotorTemp;
        private int Speed;
        private int Status;
        private int Volt;

        public final int getBoardTemp() {
            return this.BoardTemp;
        }

        public final int getCurr() {
            return this.Curr;
        }

        public final int getID() {
            return this.ID;
        }

        public final int getMC_Fault() {
            return this.MC_Fault;
        }

        public final int getMode() {
            return this.Mode;
        }

        public final int getMotorTemp() {
            return this.MotorTemp;
        }

        public final int getSpeed() {
            return this.Speed;
        }

        public final int getStatus() {
            return this.Status;
        }

        public final int getVolt() {
            return this.Volt;
        }

        public final void setBoardTemp(int boardTemp) {
            this.BoardTemp = boardTemp;
        }

        public final void setCurr(int curr) {
            this.Curr = curr;
        }

        public final void setID(int id) {
            this.ID = id;
        }

        public final void setMC_Fault(int mcFault) {
            this.MC_Fault = mcFault;
        }

        public final void setMode(int mode) {
            this.Mode = mode;
        }

        public final void setMotorTemp(int motorTemp) {
            this.MotorTemp = motorTemp;
        }

        public final void setSpeed(int speed) {
            this.Speed = speed;
        }

        public final void setStatus(int status) {
            this.Status = status;
        }

        public final void setVolt(int volt) {
            this.Volt = volt;
        }

        @Override
        public String toString() {
            return "Motor(ID=" + this.ID + ", Mode=" + this.Mode + ", Status=" + this.Status + ", Volt=" + this.Volt + ", Curr=" + this.Curr + ", Speed=" + this.Speed + ", MotorTemp=" + this.MotorTemp + ", BoardTemp=" + this.BoardTemp + ", MC_Fault=" + this.MC_Fault + ")";
        }
    }
}
