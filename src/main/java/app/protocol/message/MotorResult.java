/*
 * Holds a status snapshot for eight motor slots and converts it to and from a fixed 60-byte
 * layout. getBuffer writes the four single-value status fields, then the eight speeds, then eight
 * entries each of version, outputCurr, cpuTemp, mosBoardTemp and status. setBuffer reads them back
 * in exactly that order. Nothing in the bytes marks where one group ends, so the write order and
 * the read order must stay identical.
 */
package app.protocol.message;

import app.protocol.BufferParsable;
import app.net.buffer.PacketBuffer;
import app.net.buffer.ByteArrayBuilder;

import com.ralranix.session.core.BufferSerializable;

import java.util.Arrays;

public final class MotorResult implements BufferParsable, BufferSerializable {
    public int motorMode;
    public int motorState;
    public int motorWorkState = 1;
    public int motorStatusBit;
    /**
     * Every array has eight slots and every loop indexes 0 to 7, so assigning a shorter array
     * makes both getBuffer and setBuffer fail on the missing index.
     */
    public int[] speed = new int[8];
    public short[] version = new short[8];
    public short[] outputCurr = new short[8];
    public short[] cpuTemp = new short[8];
    public short[] mosBoardTemp = new short[8];
    public short[] status = new short[8];

    public MotorResult() {
        // defaults for the first motor
        speed[0] = 1000;
        version[0] = 10;
        outputCurr[0] = 30;
        cpuTemp[0] = 30;
        mosBoardTemp[0] = 30;
        status[0] = 15;
    }

    @Override//com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        ByteArrayBuilder buf = new ByteArrayBuilder();
        buf.putByteAgain(motorMode);
        buf.putByteAgain(motorState);
        buf.putByteAgain(motorWorkState);
        buf.putByteAgain(motorStatusBit);

        for (int i = 0; i < 8; i++) {
            buf.putShortAgain(speed[i]);
        }

        for (int i = 0; i < 8; i++) {
            buf.putByteAgain(version[i]);
        }

        for (int i = 0; i < 8; i++) {
            buf.putByteAgain(outputCurr[i]);
        }

        for (int i = 0; i < 8; i++) {
            // The two temperature runs are written with putByte and read with readByte, cast to
            // short. The runs around them use putByteAgain and readUnsignedByte instead.
            buf.putByte(cpuTemp[i]);
        }

        for (int i = 0; i < 8; i++) {
            buf.putByte(mosBoardTemp[i]);
        }

        for (int i = 0; i < 8; i++) {
            buf.putByteAgain(status[i]);
        }

        return buf.toByteArray();
    }


    @Override
    public void setBuffer(byte[] buffer) {
        // A buffer of any length other than 60 is ignored without an error, and every field keeps
        // its value. The 60 bytes are 4 status bytes, 16 for the eight speeds, and 5 runs of 8
        // single bytes.
        if (buffer.length != 60) {
            return;
        }

        PacketBuffer buf = new PacketBuffer(buffer);
        motorMode = buf.readUnsignedByte();
        motorState = buf.readUnsignedByte();
        motorWorkState = buf.readUnsignedByte();
        motorStatusBit = buf.readUnsignedByte();

        for (int i = 0; i < 8; i++) {
            speed[i] = buf.readUnsignedShort();
        }

        for (int i = 0; i < 8; i++) {
            version[i] = buf.readUnsignedByte();
        }

        for (int i = 0; i < 8; i++) {
            outputCurr[i] = buf.readUnsignedByte();
        }

        for (int i = 0; i < 8; i++) {
            cpuTemp[i] = (short) buf.readByte();
        }

        for (int i = 0; i < 8; i++) {
            mosBoardTemp[i] = (short) buf.readByte();
        }

        for (int i = 0; i < 8; i++) {
            status[i] = buf.readUnsignedByte();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Result{motorMode=");
        sb2.append(this.motorMode);
        sb2.append(", motorState=");
        sb2.append(this.motorState);
        sb2.append(", motorWorkState=");
        sb2.append(this.motorWorkState);
        sb2.append(", motorStatusBit=");
        sb2.append(this.motorStatusBit);
        sb2.append(", speed=");
        sb2.append(Arrays.toString(this.speed));
        sb2.append(", version=");
        sb2.append(Arrays.toString(this.version));
        sb2.append(", outputCurr=");
        sb2.append(Arrays.toString(this.outputCurr));
        sb2.append(", cpuTemp=");
        sb2.append(Arrays.toString(this.cpuTemp));
        sb2.append(", mosBoardTemp=");
        sb2.append(Arrays.toString(this.mosBoardTemp));
        sb2.append(", status=");
        sb2.append(Arrays.toString(this.status));
        sb2.append("}");
        return sb2.toString();
    }
}
