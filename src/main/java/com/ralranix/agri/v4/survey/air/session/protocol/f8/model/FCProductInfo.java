/*
 * Holds a product identity record and converts it both ways for one fixed binary layout. getBuffer
 * writes four 16-bit codes, three size bytes and a zero pad byte, then the serial, product name,
 * device name and custom arrays, then a 32-bit update time; setBuffer reads the same order back.
 * The size fields are carried as separate values and are never checked against or applied to the
 * arrays, which travel at full array length. FCProductInfoResult sizes its read by calling
 * getBuffer on its own instance, so that length and this layout must agree.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import app.net.codec.ByteStream;

public final class FCProductInfo implements BufferDeserializable, BufferSerializable {

    /**
     * Length bytes sent alongside the fixed arrays; each is written and read as one unsigned byte,
     * so 0 to 255.
     */
    private int SnSize;
    private int ProductNameSize;
    private int DevicNameSize;
    /**
     * The sizes 16, 16, 32 and Custom's 32 match the counts setBuffer reads, but getBuffer writes
     * whatever length each array has, so a setter that swaps in another size makes the output
     * differ from the 112 bytes setBuffer consumes.
     */
    private byte[] Sn = new byte[16];
    private byte[] ProductName = new byte[16];
    private byte[] DevicName = new byte[32];
    private int series;
    private int Model;//:机型
    private int Region;//:区域
    private int Edition;//:大版本
    /**
     * A long, so readUnsignedInt's 0 to 4294967295 range is stored without turning negative.
     */
    private long UpdateTime;
    private byte[] Custom = new byte[32];


    public byte[] getCustom() {
        return Custom;
    }

    public void setCustom(byte[] custom) {
        Custom = custom;
    }

    public byte[] getDevicName() {
        return DevicName;
    }

    public void setDevicName(byte[] devicName) {
        DevicName = devicName;
    }

    public int getDevicNameSize() {
        return DevicNameSize;
    }

    public void setDevicNameSize(int devicNameSize) {
        DevicNameSize = devicNameSize;
    }

    public int getEdition() {
        return Edition;
    }

    public void setEdition(int edition) {
        Edition = edition;
    }

    public int getModel() {
        return Model;
    }

    public void setModel(int model) {
        Model = model;
    }

    public byte[] getProductName() {
        return ProductName;
    }

    public void setProductName(byte[] productName) {
        ProductName = productName;
    }

    public int getProductNameSize() {
        return ProductNameSize;
    }

    public void setProductNameSize(int productNameSize) {
        ProductNameSize = productNameSize;
    }

    public int getRegion() {
        return Region;
    }

    public void setRegion(int region) {
        Region = region;
    }

    private int Reserved;

    public int getReserved() {
        return Reserved;
    }

    public void setReserved(int reserved) {
        Reserved = reserved;
    }

    public byte[] getSn() {
        return Sn;
    }

    public void setSn(byte[] sn) {
        Sn = sn;
    }

    public int getSnSize() {
        return SnSize;
    }

    public void setSnSize(int snSize) {
        SnSize = snSize;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }


    @Override
    public byte[] getBuffer() {
        // Output is 8 + 4 + 16 + 16 + 32 + 32 + 4 = 112 bytes with the default arrays; the order
        // here must mirror setBuffer field for field.
        ByteArrayBuilder bc = new ByteArrayBuilder();
        bc.writeShort(series);
        bc.writeShort(Model);
        bc.writeShort(Region);
        bc.writeShort(Edition);

        bc.writeUnsignedByte(SnSize);
        bc.writeUnsignedByte(ProductNameSize);
        bc.writeUnsignedByte(DevicNameSize);
        // Pad byte, always zero, which puts the arrays after a 12-byte header; setBuffer skips it.
        bc.writeUnsignedByte(0);

        bc.writeBytes(Sn);
        bc.writeBytes(ProductName);
        bc.writeBytes(DevicName);

        bc.writeBytes(Custom);
        bc.writeUnsignedInt(UpdateTime);


        return bc.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // Consumes a fixed 8 + 4 + 16 + 16 + 32 + 32 + 4 = 112 bytes and replaces all four arrays
        // with ones of the default sizes, whatever their earlier size.
        ByteStream bc = new ByteStream(buffer);
        series = bc.readUnsignedShort();
        Model = bc.readUnsignedShort();
        Region = bc.readUnsignedShort();
        Edition = bc.readUnsignedShort();

        SnSize = bc.readUnsignedByte();
        ProductNameSize = bc.readUnsignedByte();
        DevicNameSize = bc.readUnsignedByte();
        bc.skip(1);

        Sn = bc.readBytes(16);
        ProductName = bc.readBytes(16);
        DevicName = bc.readBytes(32);

        Custom = bc.readBytes(32);
        UpdateTime = bc.readUnsignedInt();
    }

}
