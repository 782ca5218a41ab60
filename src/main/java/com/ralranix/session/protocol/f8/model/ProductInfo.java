/*
 * Builds and parses fixed-layout byte frames for a set of product-profile commands: reading the
 * profile, writing the profile, setting the device name and setting custom data. Each Param class
 * turns its fields into a request frame whose first byte is a sub-command code. Each Result class
 * reads a reply, passes the reply's first byte and the code it expects to Companion.checkSubCmd,
 * and then reads a status byte. The status and sub-command constants are private and reach the
 * nested classes only through the single Companion instance. Instances share no mutable state.
 */
package com.ralranix.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * @des 产品信息
 */
public final class ProductInfo {

    /**
     * Status codes arrive in the second byte of every reply; GetProductInfoResult reads the
     * profile payload only when this byte equals STATUS_OK (0).
     */
    private static final int STATUS_OK = 0;
    private static final int STATUS_ERROR = 1;
    /**对实体操作的状态标志，正在进行中*/
    private static final int STATUS_ONFLY = 2;

    /**
     * The constructor is private, so this static field is the only Companion that exists and every
     * nested class reaches the constants through it.
     */
    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        /**
         * Guards each reply parser: the received first byte must equal the expected sub-command,
         * otherwise parsing stops with an exception; for example expecting 0x01 and receiving 0x02
         * throws "Invalid command 2" before any status is stored.
         */
        public final void checkSubCmd(int pre, int c) {
            if (!(pre == c)) {
                throw new IllegalArgumentException("Invalid command " + c);
            }
        }

        /**
         * These getters only hand out the private constants, so nested classes and outside callers
         * see the same values without the constants becoming public.
         */
        public final int getSUB_CMD_GET_PROFILE() {
            return ProductInfo.SUB_CMD_GET_PROFILE;
        }

        public final int getSUB_CMD_SET_PROFILE() {
            return ProductInfo.SUB_CMD_SET_PROFILE;
        }

        public final int getSUB_CMD_SET_NAME() {
            return ProductInfo.SUB_CMD_SET_NAME;
        }

        public final int getSUB_CMD_SET_CUSTOM() {
            return ProductInfo.SUB_CMD_SET_CUSTOM;
        }

        public final int getSUB_CMD_INIT_PROFILE() {
            return ProductInfo.SUB_CMD_INIT_PROFILE;
        }

        public final int getSTATUS_OK() {
            return ProductInfo.STATUS_OK;
        }

        public final int getSTATUS_ERROR() {
            return ProductInfo.STATUS_ERROR;
        }

        public final int getSTATUS_ONFLY() {
            return ProductInfo.STATUS_ONFLY;
        }
    }


    /**
     * Each code is written as the first byte of a request and must come back as the first byte of
     * its matching reply.
     */
    private static final int SUB_CMD_GET_PROFILE = 0x01;
    private static final int SUB_CMD_SET_PROFILE = 0x02;
    private static final int SUB_CMD_SET_NAME = 0x03;
    private static final int SUB_CMD_SET_CUSTOM = 0x04;
    private static final int SUB_CMD_INIT_PROFILE = 0x05;


    /**
     * @des 实体信息查询 - 查询
     */
    public final static class GetProductInfoParam implements BufferSerializable {
        @Override 
        public byte[] getBuffer() {
            // The query is just 4 bytes: the get-profile code 0x01 followed by three zero bytes.
            return new byte[]{(byte) Companion.getSUB_CMD_GET_PROFILE(),0,0,0};
        }
    }

    /**
     * des 实体信息查询 - 响应
     */
    public final static class GetProductInfoResult implements BufferDeserializable {
        /**
         * Every field is filled by setBuffer from the reply, or through the setters.
         */
        private int status;
        private byte[] id;
        private int series;
        private int model;
        private int region;
        private int edition;
        /**
         * The three size fields give how many leading bytes of sn, productName and name are in
         * use; toString decodes only that prefix of each fixed-size array.
         */
        private int snSize;
        private int productNameSize;
        private int nameSize;
        private byte[] sn;
        private byte[] productName;
        private byte[] name;
        private byte[] custom;
        /**
         * Kept as a long so that the whole unsigned 32-bit range, up to 4294967295, fits without
         * turning negative.
         */
        private long updateTime;

        /**
         * Arrays start at their wire sizes and filled with zeros, and the sizes start at 0, so
         * toString still works before setBuffer or after a non-OK status, where it prints empty
         * strings for sn, productName and name.
         */
        public GetProductInfoResult() {
            this.id = new byte[12];
            this.sn = new byte[16];
            this.productName = new byte[16];
            this.name = new byte[32];
            this.custom = new byte[32];
        }

        public  final byte[] getCustom() {
            return this.custom;
        }

        public  final void setCustom(byte[] custom) {
            this.custom = custom;
        }

        public  final int getEdition() {
            return this.edition;
        }

        public  final void setEdition(int edition) {
            this.edition = edition;
        }

        public  final byte[] getId() {
            return this.id;
        }

        public  final void setId(byte[] id) {
            this.id = id;
        }

        public  final int getModel() {
            return this.model;
        }

        public  final void setModel(int model) {
            this.model = model;
        }

        public  final byte[] getName() {
            return this.name;
        }

        public  final void setName(byte[] name) {
            this.name = name;
        }

        public  final int getNameSize() {
            return this.nameSize;
        }

        public  final void setNameSize(int nameSize) {
            this.nameSize = nameSize;
        }

        public  final byte[] getProductName() {
            return this.productName;
        }

        public  final void setProductName(byte[] productName) {
            this.productName = productName;
        }

        public  final int getProductNameSize() {
            return this.productNameSize;
        }

        public  final void setProductNameSize(int productNameSize) {
            this.productNameSize = productNameSize;
        }

        public  final int getRegion() {
            return this.region;
        }

        public  final void setRegion(int region) {
            this.region = region;
        }

        public  final int getSeries() {
            return this.series;
        }

        public  final void setSeries(int series) {
            this.series = series;
        }

        public  final byte[] getSn() {
            return this.sn;
        }

        public  final void setSn(byte[] sn) {
            this.sn = sn;
        }

        public  final int getSnSize() {
            return this.snSize;
        }

        public  final void setSnSize(int snSize) {
            this.snSize = snSize;
        }

        public  final int getStatus() {
            return this.status;
        }

        public  final void setStatus(int status) {
            this.status = status;
        }

        public  final long getUpdateTime() 
        {
            return this.updateTime;
        }

        public  final void setUpdateTime(long updateTime) 
        {
            this.updateTime = updateTime;
        }

        @Override 
        public  void setBuffer(byte[] bytes) 
        {
            // Expected reply layout is 128 bytes: sub-command, status, 2 skipped bytes, then the
            // payload from offset 4 when the status is OK.
            ByteStream bc = new ByteStream(bytes);
            Companion.checkSubCmd(Companion.getSUB_CMD_GET_PROFILE(), bc.readUnsignedByte());
            setStatus(bc.readUnsignedByte());
            // Skipping these two bytes puts the read position at offset 4, where the payload
            // begins; without it every later field would be misaligned.
            bc.skip(2);
            // The payload is only present when the device reports success
            if (getStatus() == Companion.getSTATUS_OK()) {
                // Bytes 4 to 15 hold the 12-byte id; the four 2-byte values that follow occupy
                // offsets 16 to 23.
                byte[] id = bc.readBytes(12);
                setId(id);
                setSeries(bc.readUnsignedShort());
                setModel(bc.readUnsignedShort());
                setRegion(bc.readUnsignedShort());
                setEdition(bc.readUnsignedShort());
                // The three length bytes sit at offsets 24 to 26; the skip after them brings the
                // position to 28, where the 16-byte sn starts.
                setSnSize(bc.readUnsignedByte());
                setProductNameSize(bc.readUnsignedByte());
                setNameSize(bc.readUnsignedByte());
                bc.skip(1);
                byte[] sn = bc.readBytes(16);
                setSn(sn);
                // productName takes offsets 44 to 59, the 32-byte name 60 to 91 and custom 92 to
                // 123.
                byte[] productName = bc.readBytes(16);
                setProductName(productName);
                byte[] deviceName = bc.readBytes(32);
                setName(deviceName);
                byte[] custom = bc.readBytes(32);
                setCustom(custom);
                // The final four bytes, offsets 124 to 127, hold the update time.
                setUpdateTime(bc.readUnsignedInt());
            }
        }

        @Override 
        public  String toString() {
            int currentStatus = getStatus();
            // An empty separator prints the 12-byte id as 24 hex digits with nothing between
            // bytes.
            String idHex = String.valueOf(HexUtil.bytesToHexWithSeparator(this.id, ""));
            int currentSeries = this.series;
            int currentModel = this.model;
            int currentRegion = this.region;
            int currentEdition = this.edition;
            int currentSnSize = this.snSize;
            int currentProductNameSize = this.productNameSize;
            int currentNameSize = this.nameSize;
            Charset charset = StandardCharsets.UTF_8;
            // Each text field is decoded as UTF-8 over its first size bytes only; a size larger
            // than its array, such as an snSize of 20 for a 16-byte sn, makes the String
            // constructor throw.
            return "(status=" + currentStatus + ", id=" + idHex + ", series=" + currentSeries + ", model=" + currentModel + ", region=" + currentRegion + ", edition=" + currentEdition + ", snSize=" + currentSnSize + ", productNameSize=" + currentProductNameSize + ", nameSize=" + currentNameSize + ", sn=" + new String(this.sn, 0, this.snSize, charset) + ", productName=" + new String(this.productName, 0, this.productNameSize, charset) + ", name=" + new String(this.name, 0, this.nameSize, charset) + ", custom=" + HexUtil.bytesToHex(this.custom) + ", updateTime=" + this.updateTime + ")";
        }
    }

    /**
     * @des 实体信息设置 - 查询
     */
    public final static class SetProductInfoParam implements BufferSerializable {
        /**
         * The setters replace the arrays outright and getBuffer writes whatever length they have,
         * so sn and productName must stay 16 bytes and name and custom 32 bytes to keep the
         * 116-byte layout.
         */
        private byte[] custom;
        private int edition;
        private int model;
        private byte[] name;
        private int nameSize;
        private byte[] productName;
        private int productNameSize;
        private int region;
        private int series;
        private byte[] sn;
        private int snSize;
        /**
         * Defaults to the set-profile code 0x02; setSubCmd changes only the first byte that
         * getBuffer writes, and the rest of the layout stays the same.
         */
        private int subCmd = Companion.getSUB_CMD_SET_PROFILE();
        private long updateTime;

        public SetProductInfoParam() {
            this.sn = new byte[16];
            this.productName = new byte[16];
            this.name = new byte[32];
            this.custom = new byte[32];
        }

         public final byte[] getCustom() {
            return this.custom;
        }

         public final void setCustom(byte[] custom) {
            this.custom = custom;
        }

         public final int getEdition() {
            return this.edition;
        }

         public final void setEdition(int edition) {
            this.edition = edition;
        }

         public final int getModel() {
            return this.model;
        }

         public final void setModel(int model) {
            this.model = model;
        }

         public final byte[] getName() {
            return this.name;
        }

         public final void setName(byte[] name) {
            this.name = name;
        }

         public final int getNameSize() {
            return this.nameSize;
        }

         public final void setNameSize(int nameSize) {
            this.nameSize = nameSize;
        }

         public final byte[] getProductName() {
            return this.productName;
        }

         public final void setProductName(byte[] productName) {
            this.productName = productName;
        }

         public final int getProductNameSize() {
            return this.productNameSize;
        }

         public final void setProductNameSize(int productNameSize) {
            this.productNameSize = productNameSize;
        }

         public final int getRegion() {
            return this.region;
        }

         public final void setRegion(int region) {
            this.region = region;
        }

         public final int getSeries() {
            return this.series;
        }

         public final void setSeries(int series) {
            this.series = series;
        }

         public final byte[] getSn() {
            return this.sn;
        }

         public final void setSn(byte[] sn) {
            this.sn = sn;
        }

         public final int getSnSize() {
            return this.snSize;
        }

         public final void setSnSize(int snSize) {
            this.snSize = snSize;
        }

         public final int getSubCmd() {
            return this.subCmd;
        }

         public final void setSubCmd(int subCmd) {
            this.subCmd = subCmd;
        }

         public final long getUpdateTime() {
            return this.updateTime;
        }

         public final void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
         public byte[] getBuffer() {
            // 116 bytes is the reply layout of GetProductInfoResult less its 12-byte id: header 4,
            // four shorts 8, three sizes plus one skipped byte 4, arrays 96, time 4.
            ByteStream buffer = new ByteStream(116);
            buffer.writeUnsignedByte(this.subCmd);
            // Skipping three bytes after the sub-command makes series start at offset 4, matching
            // the 4-byte header of the replies.
            buffer.skip(3);
            buffer.writeShortBE(this.series);
            buffer.writeShortBE(this.model);
            buffer.writeShortBE(this.region);
            buffer.writeShortBE(this.edition);
            buffer.writeUnsignedByte(this.snSize);
            buffer.writeUnsignedByte(this.productNameSize);
            buffer.writeUnsignedByte(this.nameSize);
            // This skipped byte pads the three length bytes to four, so sn starts at offset 16.
            buffer.skip(1);
            buffer.writeBytes(this.sn);
            buffer.writeBytes(this.productName);
            buffer.writeBytes(this.name);
            buffer.writeBytes(this.custom);
            // The update time fills the last four bytes, offsets 112 to 115.
            buffer.writeUnsignedInt(this.updateTime);
            byte[] data = buffer.getData();
            return data;
        }
    }

    /**
     * @des 实体信息设置 - 响应
     */
    public final static class SetProductInfoResult implements BufferDeserializable {
        private int status;

        public  final int getStatus() {
            return this.status;
        }

        public  final void setStatus(int status) {
            this.status = status;
        }

        /**
         * Only the sub-command and status bytes are read; any later bytes in the reply are
         * ignored.
         */
        public  void setBuffer(byte[] bytes) {
            ByteStream bc = new ByteStream(bytes);
            Companion.checkSubCmd(Companion.getSUB_CMD_SET_PROFILE(), bc.readUnsignedByte());
            setStatus(bc.readUnsignedByte());
        }
    }

    /**
     * @des 设备名管理 - 设置
     */
    public final static class SetDeviceNameParam implements BufferSerializable {
        private byte[] nameBuffer;
        private int nameSize;

        /**
         * Java zero-fills the new 32-byte buffer, so a shorter name is padded with zeros and
         * nameSize keeps its real length; for example 5 input bytes give nameSize 5 with bytes 5
         * to 31 zero, while 33 or more bytes throw.
         */
        public SetDeviceNameParam(byte[] nameBytes) {
            this.nameBuffer = new byte[32];
            if (nameBytes.length <= 32) {
                System.arraycopy(nameBytes, 0, this.nameBuffer, 0, nameBytes.length);
                this.nameSize = nameBytes.length;
                return;
            }
            throw new IllegalArgumentException("Invalid name size " + nameBytes.length);
        }

        /**
         * The limit counts UTF-8 bytes, not characters: "é" encodes to 2 bytes, so 16 such
         * characters already reach the 32-byte maximum.
         */
        public SetDeviceNameParam(String name) {
            this(name.getBytes(StandardCharsets.UTF_8));
        }

         public byte[] getBuffer() {
            // 36-byte frame: sub-command at offset 0, two skipped bytes, the name length at offset
            // 3 rather than a further skipped byte, then the 32-byte padded name.
            ByteStream buffer = new ByteStream(36);
            buffer.writeUnsignedByte(Companion.getSUB_CMD_SET_NAME());
            buffer.skip(2);
            buffer.writeUnsignedByte(this.nameSize);
            buffer.writeBytes(this.nameBuffer);
            byte[] data = buffer.getData();
            return data;
        }
    }

    /**
     * @des 设备名管理 - 响应
     */
    public final static class SetDeviceNameResult implements BufferDeserializable {
        /**
         * setBuffer reads only the sub-command and status, so name changes only when setName is
         * called.
         */
        private String name = "";
        private int status;

        public  final String getName() {
            return this.name;
        }

        public  final void setName(String name) {
            this.name = name;
        }

        public  final int getStatus() {
            return this.status;
        }

        public  final void setStatus(int status) {
            this.status = status;
        }

        public  void setBuffer(byte[] bytes) {
            ByteStream bc = new ByteStream(bytes);
            Companion.checkSubCmd(Companion.getSUB_CMD_SET_NAME(), bc.readUnsignedByte());
            setStatus(bc.readUnsignedByte());
        }
    }

    /**
     * @des 自定义数据 - 设置
     */
    public final static class SetCustomParam implements BufferSerializable {
        private byte[] customBuffer;

        /**
         * Shorter input is zero-padded to 32 bytes and no length is stored, so trailing zero bytes
         * in the input can't be told apart from the padding; input longer than 32 bytes throws.
         */
        public SetCustomParam(byte[] customBytes) {
            this.customBuffer = new byte[32];
            if (customBytes.length <= 32) {
                System.arraycopy(customBytes, 0, this.customBuffer, 0, customBytes.length);
                return;
            }
            throw new IllegalArgumentException("Invalid name size " + customBytes.length);
        }

        public SetCustomParam(String name) {
            this(name.getBytes(StandardCharsets.UTF_8));
        }

         public byte[] getBuffer() {
            // 36-byte frame: the custom-data code, three skipped bytes, then the 32-byte padded
            // data starting at offset 4.
            ByteStream buffer = new ByteStream(36);
            buffer.writeUnsignedByte(Companion.getSUB_CMD_SET_CUSTOM());
            buffer.skip(3);
            buffer.writeBytes(this.customBuffer);
            byte[] data = buffer.getData();
            return data;
        }
    }

    /**
     * @des 自定义数据 - 响应
     */
    public final static class SetCustomResult implements BufferDeserializable {
        private int status;

        public  final int getStatus() {
            return this.status;
        }

        public  final void setStatus(int status) {
            this.status = status;
        }

        /**
         * Same pattern as the other replies: check that the first byte is the custom-data code,
         * then store the status byte.
         */
        public  void setBuffer(byte[] bytes) {
            ByteStream bc = new ByteStream(bytes);
            Companion.checkSubCmd(Companion.getSUB_CMD_SET_CUSTOM(), bc.readUnsignedByte());
            setStatus(bc.readUnsignedByte());
        }
    }

}
