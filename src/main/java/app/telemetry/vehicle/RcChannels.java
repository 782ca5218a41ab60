/*
 * Stores fourteen raw integer RC channel values along with the record timestamp from
 * TimestampedRecord. Every channel has a setter, but channels 7, 10, 12 and 13 have no getter, so
 * readers take those from the public fields. No scaling or range check is applied; values read
 * back exactly as written and default to 0.
 */
package app.telemetry.vehicle;

public final class RcChannels extends TimestampedRecord {

    /**
     * Fields are public, so direct writes bypass the setters; since the setters only assign, both
     * paths behave the same.
     */
    public int channel1;

    public int channel2;

    public int channel3;

    public int channel4;

    public int channel5;

    public int channel6;

    public int channel7;
    public int channel8;
    public int channel9;

    public int channel10;
    public int channel11;
    public int channel12;
    public int channel13;
    public int channel14;

    public final int getChannel1() {
        return this.channel1;
    }

    public final void setChannel1(int channel) {
        this.channel1 = channel;
    }

    public final int getChannel2() {
        return this.channel2;
    }

    public final void setChannel2(int channel) {
        this.channel2 = channel;
    }

    public final int getChannel3() {
        return this.channel3;
    }

    public final void setChannel3(int channel) {
        this.channel3 = channel;
    }

    public final int getChannel4() {
        return this.channel4;
    }

    public final void setChannel4(int channel) {
        this.channel4 = channel;
    }

    public final int getChannel5() {
        return this.channel5;
    }

    public final void setChannel5(int channel) {
        this.channel5 = channel;
    }

    public final int getChannel6() {
        return this.channel6;
    }

    public final void setChannel6(int channel) {
        this.channel6 = channel;
    }

    public final int getChannel9() {
        return this.channel9;
    }

    public final void setChannel9(int channel) {
        this.channel9 = channel;
    }

    public final int getChannel14() {
        return this.channel14;
    }

    public final void setChannel14(int channel){
        this.channel14 = channel;
    }

    public final int getChannel8() {
        return this.channel8;
    }

    public final void setChannel8(int channel) {
        this.channel8 = channel;
    }

    public final int getChannel11() {
        return this.channel11;
    }

    public final void setChannel11(int channel) {
        this.channel11 = channel;
    }

    public final void setChannel7(int channel) {
        this.channel7 = channel;
    }


    public final void setChannel10(int channel) {
        this.channel10 = channel;
    }

    public final void setChannel12(int channel) {
        this.channel12 = channel;
    }

    public final void setChannel13(int channel) {
        this.channel13 = channel;
    }

}
