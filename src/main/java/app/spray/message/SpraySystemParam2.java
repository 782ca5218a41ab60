package app.spray.message;

import com.ralranix.session.core.BufferSerializable;

import app.net.buffer.PacketBuffer;

/**
 * The defaults keep each minimum below its maximum: transporter rate 200 to 5000 and separate
 * speed 200 to 4000. The calibration's lowest volume (2000) is below the tank the spray status
 * reports (2500, kept under the survey self-check's 3000), so the calibration's volume check passes.
 */
public final class SpraySystemParam2 implements BufferSerializable {
    public long calibrationLowestVolume = 2000;
    public long transporterMaxRate = 5000;
    public long transporterMinRate = 200;
    public long separateMaxSpeed = 4000;
    public long separateMinSpeed = 200;

    @Override // com.ralranix.session.core.BufferSerializable
    public byte[] getBuffer() {
        // Five unsigned 32-bit values make 20 bytes, written in declaration order.
        PacketBuffer packet = new PacketBuffer(20);
        packet.putUInt32(this.calibrationLowestVolume);
        packet.putUInt32(this.transporterMaxRate);
        packet.putUInt32(this.transporterMinRate);
        packet.putUInt32(this.separateMaxSpeed);
        packet.putUInt32(this.separateMinSpeed);
        return packet.toByteArray();
    }

    @Override
    public String toString() {
        return "SpraySystemParam(calibrationLowestVolume=" + this.calibrationLowestVolume + ", transporterMaxRate=" + this.transporterMaxRate + ", transporterMinRate=" + this.transporterMinRate + ", separateMaxSpeed=" + this.separateMaxSpeed + ", separateMinSpeed=" + this.separateMinSpeed + ")";
    }
}
