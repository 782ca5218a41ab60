/*
 * Holds the node list of a reply and converts it to and from bytes. The reply is a 16-bit node
 * count and a reserved field, followed by one fixed-layout record per node. Node.writeTo produces
 * a record, and setBuffer reads the same field order back. Node names are kept as raw bytes and
 * decoded up to the first zero byte. Companion.createDefault assembles a preset list of twelve
 * named nodes.
 */
package app.xnet;

import com.ralranix.session.core.BufferSerializable;

import app.protocol.BufferParsable;

import app.net.buffer.ByteArrayBuilder;
import app.net.buffer.PacketBuffer;
import app.util.codec.HexUtils;

import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class XNetNodeReply implements BufferParsable, BufferSerializable {
    public int nodeCount;
    public int reserved;

    /**
     * getNodes returns this live list, so callers such as createDefault add nodes to the reply
     * through it.
     */
    public List<Node> nodes = new ArrayList<Node>();


    public final List<Node> getNodes() {
        return nodes;
    }

    @Override
    public byte[] getBuffer() {
        // The count is refreshed from the list before writing, so the header matches the records
        // that follow even if an earlier parse set nodeCount.
        nodeCount = nodes.size();
        ByteArrayBuilder base= new ByteArrayBuilder();
        base.putShortAgain(nodeCount);
        base.putShortAgain(reserved);

        // Each record comes from Node.writeTo, whose field order must stay in step with the reads
        // in setBuffer.
        for(int i=0,count = nodeCount;i< count;i++) {
            Node node = nodes.get(i);
            node.writeTo(base);
        }
        return base.toByteArray();
    }

    @Override
    public void setBuffer(byte[] buffer) {
        PacketBuffer reader = new PacketBuffer(buffer);
        nodeCount = reader.readUnsignedShort();
        reserved = reader.readUnsignedShort();

        // The loop runs nodeCount times as read from the header, and parsed nodes are appended to
        // whatever the list already holds.
        for(int i=0,count=nodeCount;i< count;i++) {
            Node node = new Node();
            // Guid and name are fixed 16-byte slots; the name may carry trailing zero bytes, which
            // getName drops.
            node.setGuid(reader.readBytes(16));
            node.setName(reader.readBytes(16));
            // The remaining reads mirror writeTo: ip through readLong, then port, type, mode,
            // flags, status and head as unsigned shorts.
            node.setIp(reader.readLong());
            node.setPort(reader.readUnsignedShort());
            node.setType(reader.readUnsignedShort());
            node.setMode(reader.readUnsignedShort());
            node.setFlags(reader.readUnsignedShort());
            node.setStatus(reader.readUnsignedShort());
            node.setNodeHead(reader.readUnsignedShort());
            nodes.add(node);
        }
    }

    @Override
    public String toString() {
        return "XNetNodeReply(" +
                "nodeCount=" + nodeCount +
                ", reserved=" + reserved +
                ", nodes=" + nodes +
                ")";
    }

    public static final Companion Companion = new Companion();

    /**
     * One node record. Its fields are public and can also be set through the setters, which store
     * the given arrays and values as they are.
     */
    public static final class Node {
        public byte[] guid = new byte[16];
        public byte[] nameBytes= new byte[16];

        public long ip;
        public int port;
        public int type;
        public int mode;
        public int flags;
        /**
         * New nodes, including every preset from createDefault, report status 1 until a parse
         * overwrites it.
         */
        public int status = 1;
        public int nodeHead;

        /**
         * Index of the first zero byte, or the array length if there is none.
         */
        public final int findNameLength(byte[] arr) {
            // For the 3-byte array that createDefault stores as a name, the loop finds no zero and
            // returns 3. For "nav" followed by thirteen zero bytes it also returns 3.
            for(int i=0,count= arr.length - 1 ;i<=count; i++) {
                // Only a zero byte ends the name. Bytes 0x80-0xFF belong to multibyte UTF-8
                // characters and stay part of the name.
                if (arr[i] == 0){
                    return i;
                }
            }
            return arr.length;
        }

        public final void writeTo(ByteArrayBuilder buffer) {
            // Both arrays are padded to their 16-byte slots, so the short guids and names from
            // createDefault still fill a full record.
            buffer.putBytesPadded(guid,16);
            buffer.putBytesPadded(nameBytes,16);
            buffer.putLong(ip);
            buffer.putShortAgain(port);
            buffer.putShortAgain(type);
            buffer.putShortAgain(mode);
            buffer.putShortAgain(flags);
            buffer.putShortAgain(status);
            buffer.putShortAgain(nodeHead);

        }

        public final String getGuidString() {
           // Guid bytes as hex text with an empty separator, used by toString.
           return  HexUtils.toHexWithSeparator(guid,"");
        }

        public final byte[] getGuid() {
            return guid;
        }


        public final String getName() {
            // Only the bytes before the first zero are copied and then decoded as UTF-8, so an
            // all-zero name yields an empty string.
            int nameLength = findNameLength(nameBytes);
            byte[] chars = new byte[nameLength];
            if(nameLength>0) {
                for(int i=0,count=nameLength;i< count;i++) {
                    chars[i] = nameBytes[i];
                }
            }
            return new String(chars,Charsets.UTF_8);
        }

        public final void setGuid(byte[] guid) {
            this.guid = guid;
        }


        public final void setIp(long ip) {
            this.ip = ip;
        }

        public final void setName(byte[] name) {
            this.nameBytes = name;
        }


        public final void setNodeHead(int nodeHead) {
            this.nodeHead = nodeHead;
        }

        public final void setPort(int port) {
            this.port = port;
        }

        public final void setFlags(int flags) {
            this.flags = flags;
        }

        public final void setMode(int mode) {
            this.mode = mode;
        }


        public final void setStatus(int status) {
            this.status = status;
        }


        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public String  toString() {
            return "Node(" +
                    "guid=" + getGuidString() +
                    ", name=" + getName() +
                    ", ip=" + ip +
                    ", port=" + port +
                    ", type=" + type +
                    ", status=" + status +
                    ", nodeHead=" + nodeHead +
                    ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds twelve nodes. Each takes the UTF-8 bytes of its label as its guid and passes that
         * same array as its name, so guid and name share one array. Ip, port, type, mode and flags
         * stay 0.
         */
        public XNetNodeReply createDefault() {
            XNetNodeReply reply = new XNetNodeReply();

            Node tps = new Node();
            Charset Default = Charsets.UTF_8;

            byte[] bytes = "tps".getBytes(Default);
            tps.setGuid(bytes); // name and guid
            tps.setName(tps.getGuid());
            // Head values tag each node. In this list nav and radar_app both use 0x1004, and bms
            // and wlink both use 0x2005; nothing here requires distinct heads.
            tps.setNodeHead(0x1002);
            reply.getNodes().add(tps);


            Node nav = new Node();
            byte[] bytesNax = "nav".getBytes(Default); //navigation
            nav.setGuid(bytesNax); // name and guid
            nav.setName(nav.getGuid());
            nav.setNodeHead(0x1004);
            reply.getNodes().add(nav);


            Node xnet = new Node();
            byte[] bytesXnet = "xnet".getBytes(Default);
            xnet.setGuid(bytesXnet); // name and guid
            xnet.setName(xnet.getGuid());
            xnet.setNodeHead(0x1);
            reply.getNodes().add(xnet);


            Node dls = new Node();

            byte[] bytesDls = "dls".getBytes(Default);
            dls.setGuid(bytesDls); // name and guid
            dls.setName(dls.getGuid());
            dls.setNodeHead(0x1005);
            reply.getNodes().add(dls);


            Node flymap = new Node();

            byte[] bytesFlymap = "FLYMAPPER".getBytes(Default); // the name the app looks the mapping node up by
            flymap.setGuid(bytesFlymap); // name and guid
            flymap.setName(flymap.getGuid());
            flymap.setNodeHead(0x2002);
            reply.getNodes().add(flymap);


            Node ms = new Node();

            byte[] bytesMs = "ms".getBytes(Default);
            ms.setGuid(bytesMs); // name and guid
            ms.setName(ms.getGuid());
            ms.setNodeHead(0x2003);
            reply.getNodes().add(ms);


            Node rcApp = new Node();
            byte[] bytesRc = "rc_app".getBytes(Default); // 遥控器app
            rcApp.setGuid(bytesRc); // name and guid
            rcApp.setName(rcApp.getGuid());
            rcApp.setNodeHead(0x1003);
            reply.getNodes().add(rcApp);


            Node sprayspread = new Node();
            byte[] bytesSprayspread = "sprayspread".getBytes(Default); // 撒播器
            sprayspread.setGuid(bytesSprayspread); // name and guid
            sprayspread.setName(sprayspread.getGuid());
            sprayspread.setNodeHead(0x2001);
            reply.getNodes().add(sprayspread);


            Node fpv = new Node();
            byte[] bytesFpv = "fpv".getBytes(Default); // 第一人称摄像头
            fpv.setGuid(bytesFpv); // name and guid
            fpv.setName(fpv.getGuid());
            fpv.setNodeHead(0x2004);
            reply.getNodes().add(fpv);


            Node bms = new Node();
            byte[] bytesBms = "bms".getBytes(Default); // 电池系统
            bms.setGuid(bytesBms); // name and guid
            bms.setName(bms.getGuid());
            bms.setNodeHead(0x2005);
            reply.getNodes().add(bms);

            Node veterFly = new Node();
            byte[] wlink = "wlink".getBytes(Default);
            veterFly.setGuid(wlink); // name and guid
            veterFly.setName(veterFly.getGuid());
            veterFly.setNodeHead(0x2005);
            reply.getNodes().add(veterFly);

            Node appRadar = new Node();  // 雷达
            byte[] radarApp = "radar_app".getBytes(Default);
            appRadar.setGuid(radarApp); // name and guid
            appRadar.setName(appRadar.getGuid());
            appRadar.setNodeHead(0x1004);
            reply.getNodes().add(appRadar);

            return reply;
        }
    }
}
