/*
 * Parses a parameter reply into a result code and, when the reply is longer than four bytes, a
 * Params record of 65 numeric values. setBuffer reads the code from the first byte, and short
 * replies stop there. Longer replies skip three bytes and then read every Params value in one
 * fixed sequence of shorts, ints, bytes and longs. The new Params is built locally and assigned to
 * the params field only after the last read. Params itself is a plain holder whose setters store
 * values unchanged.
 */
package app.protocol.message;

import app.protocol.BufferParsable;
import app.net.buffer.PacketBuffer;

public final class ParamReply implements BufferParsable {
    public static final Companion COMPANION;
    public int code;
    /**
     * Holds whatever the constructor received. setBuffer replaces it only for replies longer than
     * four bytes, so it stays null after a short reply if it started as null.
     */
    public Params params;

    /**
     * Takes the code and params directly, so an instance can exist before any buffer is parsed or
     * without one at all.
     */
    public ParamReply(int code, Params params) {
        this.code = code;
        this.params = params;
    }

    /**
     * Returns null if the instance was built with null and no reply longer than four bytes has
     * been parsed since.
     */
    public final Params getParams() {
        return this.params;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer packetBuffer = new PacketBuffer(buffer);
        // short replies carry only the result code
        if (buffer.length <= 4) {
            this.code = packetBuffer.readUnsignedByte();
            return;
        }
        this.code = packetBuffer.readUnsignedByte();
        // The three bytes after the code are skipped, so the values start at the fifth byte.
        packetBuffer.skip(3);
        // Built in a local and assigned only at the end, so an exception from any read below
        // leaves the previous params in place.
        Params params = new Params();
        // The order of these reads is the wire layout, and it differs from the field order
        // declared in Params. It opens with twelve readShort values, subA through subL.
        params.setSubA(packetBuffer.readShort());
        params.setSubB(packetBuffer.readShort());
        params.setSubC(packetBuffer.readShort());
        params.setSubD(packetBuffer.readShort());
        params.setSubE(packetBuffer.readShort());
        params.setSubF(packetBuffer.readShort());
        params.setSubG(packetBuffer.readShort());
        params.setSubH(packetBuffer.readShort());
        params.setSubI(packetBuffer.readShort());
        params.setSubJ(packetBuffer.readShort());
        params.setSubK(packetBuffer.readShort());
        params.setSubL(packetBuffer.readShort());
        // Three readInt values, subM to subO, come next, then six shorts, subP to subU.
        params.setSubM(packetBuffer.readInt());
        params.setSubN(packetBuffer.readInt());
        params.setSubO(packetBuffer.readInt());
        params.setSubP(packetBuffer.readShort());
        params.setSubQ(packetBuffer.readShort());
        params.setSubR(packetBuffer.readShort());
        params.setSubS(packetBuffer.readShort());
        params.setSubT(packetBuffer.readShort());
        params.setSubU(packetBuffer.readShort());
        // Another three ints, subV to subX, followed by three shorts that end with paramA.
        params.setSubV(packetBuffer.readInt());
        params.setSubW(packetBuffer.readInt());
        params.setSubX(packetBuffer.readInt());
        params.setSubY(packetBuffer.readShort());
        params.setSubZ(packetBuffer.readShort());
        params.setParamA(packetBuffer.readShort());
        // paramB to paramD are the only values read with readByte. The next eleven, paramE to
        // paramO, use readUnsignedByte.
        params.setParamB(packetBuffer.readByte());
        params.setParamC(packetBuffer.readByte());
        params.setParamD(packetBuffer.readByte());
        params.setParamE(packetBuffer.readUnsignedByte());
        params.setParamF(packetBuffer.readUnsignedByte());
        params.setParamG(packetBuffer.readUnsignedByte());
        params.setParamH(packetBuffer.readUnsignedByte());
        params.setParamI(packetBuffer.readUnsignedByte());
        params.setParamJ(packetBuffer.readUnsignedByte());
        params.setParamK(packetBuffer.readUnsignedByte());
        params.setParamL(packetBuffer.readUnsignedByte());
        params.setParamM(packetBuffer.readUnsignedByte());
        params.setParamN(packetBuffer.readUnsignedByte());
        params.setParamO(packetBuffer.readUnsignedByte());
        // Two shorts and three ints, paramP to paramT, come next, then four unsigned bytes, paramU
        // to paramX.
        params.setParamP(packetBuffer.readShort());
        params.setParamQ(packetBuffer.readShort());
        params.setParamR(packetBuffer.readInt());
        params.setParamS(packetBuffer.readInt());
        params.setParamT(packetBuffer.readInt());
        params.setParamU(packetBuffer.readUnsignedByte());
        params.setParamV(packetBuffer.readUnsignedByte());
        params.setParamW(packetBuffer.readUnsignedByte());
        params.setParamX(packetBuffer.readUnsignedByte());
        // The only two readLong calls, feeding the only two long fields in Params.
        params.setParamY(packetBuffer.readLong());
        params.setParamZ(packetBuffer.readLong());
        // The tail reads four shorts, four unsigned bytes, three shorts and two unsigned bytes,
        // subA0 through subM0. Each value's position depends on every read before it, so a new
        // value must go in at its exact wire position or all later values shift.
        params.setSubA0(packetBuffer.readShort());
        params.setSubB0(packetBuffer.readShort());
        params.setSubC0(packetBuffer.readShort());
        params.setSubD0(packetBuffer.readShort());
        params.setSubE0(packetBuffer.readUnsignedByte());
        params.setSubF0(packetBuffer.readUnsignedByte());
        params.setSubG0(packetBuffer.readUnsignedByte());
        params.setSubH0(packetBuffer.readUnsignedByte());
        params.setSubI0(packetBuffer.readShort());
        params.setSubJ0(packetBuffer.readShort());
        params.setSubK0(packetBuffer.readShort());
        params.setSubL0(packetBuffer.readUnsignedByte());
        params.setSubM0(packetBuffer.readUnsignedByte());

        this.params = params;
    }


    /**
     * Has no members; its single instance is created once, when the class is loaded.
     */
    public static final class Companion {
        public Companion() {
        }
    }

    static {
        Companion companion = new Companion();
        COMPANION = companion;
    }

    /**
     * Filled by setBuffer. Each setter stores its argument without range checks, so a field holds
     * exactly what the matching read returned.
     */
    public static final class Params {

        public int subK;
        public int subJ0;
        public int subH0;
        public int subM0;
        public int subG;
        public int subJ;
        public int paramM;
        public int paramN;
        public int paramU;
        public int paramO;
        public int paramG;
        public int paramE;
        public int subK0;
        public int subF0;
        /**
         * Declared long because setBuffer fills it with readLong. paramY is the only other long
         * field; all the rest are int.
         */
        public long paramZ;
        public int subD;
        public int subP;
        public int subA0;
        public int subA;
        public int subY;
        public int subM;
        public int paramB;
        public int subS;
        public int subE;
        public int subQ;
        public int subB0;
        public int subW;
        public int subB;
        public int subV;
        public int subZ;
        public int paramL;
        public int subN;
        public int subX;
        public int paramC;
        public int paramT;
        public int subI;
        public int paramH;
        public int subL;
        public int paramQ;
        public int subT;
        public int paramP;
        public int subF;
        public int paramF;
        public int subR;
        public int paramV;
        public int subC0;
        public int paramX;
        public int subC;
        public int subD0;
        public int paramA;
        public int subI0;
        public int subO;
        public int subG0;
        public int paramD;
        public int paramK;
        public int subU;
        public int paramI;
        public long paramY;
        public int paramS;
        public int subE0;
        public int paramR;
        public int paramJ;
        public int subL0;
        public int paramW;
        public int subH;

        /**
         * Setters appear in no particular order relative to the reads, and setBuffer calls each
         * one exactly once per parse.
         */
        public final void setSubK(int subK) {
            this.subK = subK;
        }

        public final void setSubJ0(int subJ0) {
            this.subJ0 = subJ0;
        }

        public final void setSubH0(int subH0) {
            this.subH0 = subH0;
        }

        public final void setSubM0(int subM0) {
            this.subM0 = subM0;
        }

        public final void setSubG(int subG) {
            this.subG = subG;
        }

        public final void setSubJ(int subJ) {
            this.subJ = subJ;
        }

        public final void setParamM(int paramM) {
            this.paramM = paramM;
        }

        public final void setParamN(int paramN) {
            this.paramN = paramN;
        }

        public final void setParamU(int paramU) {
            this.paramU = paramU;
        }

        public final void setParamO(int paramO) {
            this.paramO = paramO;
        }

        public final void setParamG(int paramG) {
            this.paramG = paramG;
        }

        public final void setParamE(int paramE) {
            this.paramE = paramE;
        }

        public final void setSubK0(int subK0) {
            this.subK0 = subK0;
        }

        public final void setSubF0(int subF0) {
            this.subF0 = subF0;
        }

        public final void setParamZ(long paramZ) {
            this.paramZ = paramZ;
        }

        public final void setSubD(int subD) {
            this.subD = subD;
        }

        public final void setSubP(int subP) {
            this.subP = subP;
        }

        public final void setSubA0(int subA0) {
            this.subA0 = subA0;
        }

        public final void setSubA(int subA) {
            this.subA = subA;
        }

        public final void setSubY(int subY) {
            this.subY = subY;
        }

        public final void setSubM(int subM) {
            this.subM = subM;
        }

        public final void setParamB(int paramB) {
            this.paramB = paramB;
        }

        public final void setSubS(int subS) {
            this.subS = subS;
        }

        public final void setSubE(int subE) {
            this.subE = subE;
        }

        public final void setSubQ(int subQ) {
            this.subQ = subQ;
        }

        public final void setSubB0(int subB0) {
            this.subB0 = subB0;
        }

        /**
         * getSubW and getSubV are the only getters in Params; all other values are reached through
         * their public fields.
         */
        public final int getSubW() {
            return this.subW;
        }

        public final void setSubB(int subB) {
            this.subB = subB;
        }

        public final int getSubV() {
            return this.subV;
        }


        public final void setSubZ(int subZ) {
            this.subZ = subZ;
        }

        public final void setParamL(int paramL) {
            this.paramL = paramL;
        }

        public final void setSubN(int subN) {
            this.subN = subN;
        }

        public final void setSubX(int subX) {
            this.subX = subX;
        }

        public final void setParamC(int paramC) {
            this.paramC = paramC;
        }

        public final void setParamT(int paramT) {
            this.paramT = paramT;
        }

        public final void setSubI(int subI) {
            this.subI = subI;
        }

        public final void setParamH(int paramH) {
            this.paramH = paramH;
        }

        public final void setSubL(int subL) {
            this.subL = subL;
        }

        public final void setParamQ(int paramQ) {
            this.paramQ = paramQ;
        }

        public final void setSubT(int subT) {
            this.subT = subT;
        }

        public final void setParamP(int paramP) {
            this.paramP = paramP;
        }

        public final void setSubF(int subF) {
            this.subF = subF;
        }

        public final void setParamF(int paramF) {
            this.paramF = paramF;
        }

        public final void setSubR(int subR) {
            this.subR = subR;
        }

        public final void setParamV(int paramV) {
            this.paramV = paramV;
        }

        public final void setSubC0(int subC0) {
            this.subC0 = subC0;
        }

        public final void setParamX(int paramX) {
            this.paramX = paramX;
        }

        public final void setSubC(int subC) {
            this.subC = subC;
        }

        public final void setSubD0(int subD0) {
            this.subD0 = subD0;
        }

        public final void setParamA(int paramA) {
            this.paramA = paramA;
        }

        public final void setSubI0(int subI0) {
            this.subI0 = subI0;
        }

        public final void setSubO(int subO) {
            this.subO = subO;
        }

        public final void setSubG0(int subG0) {
            this.subG0 = subG0;
        }

        public final void setParamD(int paramD) {
            this.paramD = paramD;
        }

        public final void setParamK(int paramK) {
            this.paramK = paramK;
        }

        public final void setSubU(int subU) {
            this.subU = subU;
        }

        public final void setParamI(int paramI) {
            this.paramI = paramI;
        }

        /**
         * Takes a long so the full readLong value reaches paramY without being narrowed.
         */
        public final void setParamY(long paramY) {
            this.paramY = paramY;
        }

        public final void setSubW(int subW) {
            this.subW = subW;
        }

        public final void setParamS(int paramS) {
            this.paramS = paramS;
        }

        public final void setSubE0(int subE0) {
            this.subE0 = subE0;
        }

        public final void setSubV(int subV) {
            this.subV = subV;
        }

        public final void setParamR(int paramR) {
            this.paramR = paramR;
        }

        public final void setParamJ(int paramJ) {
            this.paramJ = paramJ;
        }

        public final void setSubL0(int subL0) {
            this.subL0 = subL0;
        }

        public final void setParamW(int paramW) {
            this.paramW = paramW;
        }

        /**
         * subH is filled from the eighth short of the leading twelve-short block in setBuffer.
         */
        public final void setSubH(int subH) {
            this.subH = subH;
        }
    }

}
