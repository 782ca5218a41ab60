/*
 * Builds an 8-byte request: four one-byte fields followed by a 32-bit target address, the same
 * header that FcGpsDataReply.setBuffer reads at the start of its reply.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;

public final class FcSubParam implements BufferSerializable {

    /**
     * cmd and num default to 1 and len and rev to 0, so a fresh instance encodes those values
     * unless the setters change them.
     */
    private int cmd=1;
    private int num=1;
    private int len;//Reply data 长度
    private int rev;
    private long adress;//目标设备地址 4字节

    public long getAdress() {
        return adress;
    }

    public void setAdress(long adress) {
        this.adress = adress;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRev() {
        return rev;
    }

    public void setRev(int rev) {
        this.rev = rev;
    }


    @Override
    public byte[] getBuffer() {
        ByteArrayBuilder bc = new ByteArrayBuilder();
        bc.writeUnsignedByte(cmd);
        bc.writeUnsignedByte(num);
        bc.writeUnsignedByte(len);
        bc.writeUnsignedByte(rev);
        // The address is held in a long so values up to 4294967295 can be passed for this unsigned
        // 32-bit field.
        bc.writeUnsignedInt(adress);
        return bc.toByteArray();
    }
}
