/*
 * Decodes a node list: a header with a node count and a reserved short, then that many fixed-size
 * node records, each turned into a Node and appended to nodes. Node keeps raw 16-byte guid and
 * name arrays plus unsigned address, port, type, routing and status fields. It offers readable
 * forms of the guid as hex and of the name as zero-terminated UTF-8 text, which Node's toString
 * uses.
 */
package com.ralranix.session.protocol.xnet.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;
import app.net.codec.HexUtil;

import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.Util;

public final class XNetNodeResult implements BufferDeserializable {
    private int nodeCount;
    /**
     * Starts empty and is only appended to, so calling setBuffer twice on one instance keeps the
     * entries of both buffers.
     */
    private List<Node> nodes = new ArrayList<>();
    private int reserved;

    public final int getNodeCount() {
        return this.nodeCount;
    }

    public final int getReserved() {
        return this.reserved;
    }

    public final List<Node> getNodes() {
        return this.nodes;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream converter = new ByteStream(buffer);
        // Both header fields are unsigned shorts, so nodeCount ranges from 0 to 65535.
        this.nodeCount = converter.readUnsignedShort();
        this.reserved = converter.readUnsignedShort();
        int count = this.nodeCount;
        int i = 0;
        // A do-while guarded by count > 0 reads exactly count records, and none when the count is
        // 0.
        if (count > 0) {
            do {
                i++;
                Node node = new Node();
                // Each record is 44 bytes in this order: 16 guid bytes, 16 name bytes, a 4-byte ip
                // and six 2-byte fields; two nodes therefore need 4 + 88 = 92 bytes in total.
                byte[] guidBytes = converter.readBytes(16);
                node.setGuid(guidBytes);
                byte[] nameBytes = converter.readBytes(16);
                node.setName(nameBytes);
                node.setIp(converter.readUnsignedInt());
                node.setPort(converter.readUnsignedShort());
                node.setType(converter.readUnsignedShort());
                node.setRouterType(converter.readUnsignedShort());
                node.setRouterIndex(converter.readUnsignedShort());
                node.setStatus(converter.readUnsignedShort());
                node.setNodeHead(converter.readUnsignedShort());
                this.nodes.add(node);
            } while (i < count);
        }
    }

    public final void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    public final void setNodes(List<Node> nodes) {
        this.nodes = nodes;
    }

    public final void setReserved(int reserved) {
        this.reserved = reserved;
    }

    @Override
    public String toString() {
        return "XNetNodeReply(nodeCount=" + this.nodeCount + ", reserved=" + this.reserved + ", nodes=" + this.nodes + ')';
    }

    public static final class Node {
        private int nodeHead;
        private int status;
        /**
         * Both arrays are 16 bytes by default, but setGuid and setName store whatever array they
         * are given.
         */
        private byte[] guid = new byte[16];
        private byte[] name = new byte[16];
        private long ip;
        private int port;
        private int type;
        private int routerType;
        private int routerIndex;

        public final byte[] getGuid() {
            return this.guid;
        }

        public final long getIp() {
            return this.ip;
        }

        public final byte[] getName() {
            return this.name;
        }

        public final int getNodeHead() {
            return this.nodeHead;
        }

        public final int getPort() {
            return this.port;
        }

        public final int getRouterIndex() {
            return this.routerIndex;
        }

        public final int getRouterType() {
            return this.routerType;
        }

        public final int getStatus() {
            return this.status;
        }

        public final int getType() {
            return this.type;
        }

        // length of the zero-terminated content of the array
        private final int computeLength(byte[] bytes) {
            // Util.and masks the byte to 0..255, so the test only fires on a zero byte. For {0x61,
            // 0x62, 0, 0x63} the loop returns 2; with no zero byte it returns the full length, and
            // an empty array returns 0 because the branch is skipped.
            int last = bytes.length - 1;
            if (last >= 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    if (Util.and(bytes[i], 255) <= 0) {
                        return i;
                    }
                    if (next > last) {
                        break;
                    }
                    i = next;
                }
            }
            return bytes.length;
        }

        public final String getGuidString() {
            // Hex text with no separator between bytes.
            String hex = HexUtil.bytesToHexWithSeparator(this.guid, "");
            return hex;
        }

        public final String getNameString() {
            // Only the bytes before the first zero are decoded, so zero padding in a 16-byte name
            // field does not end up in the string; a name with no zero byte uses all of its bytes.
            int length = computeLength(this.name);
            byte[] bytes = new byte[length];
            int i = 0;
            if (length > 0) {
                while (true) {
                    int current = i;
                    i++;
                    bytes[current] = this.name[current];
                    if (i >= length) {
                        break;
                    }
                }
            }
            return new String(bytes, Charsets.UTF_8);
        }

        public final void setGuid(byte[] guid) {
            this.guid = guid;
        }

        public final void setName(byte[] name) {
            this.name = name;
        }

        public final void setNodeHead(int nodeHead) {
            this.nodeHead = nodeHead;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Node(guid=" + getGuidString() + ", name=" + getNameString() + ", ip=" + this.ip + ", port=" + this.port + ", type=" + this.type + ", status=" + this.status + ", nodeHead=" + this.nodeHead + ')';
        }

        public final void setIp(long ip) {
            this.ip = ip;
        }

        public final void setPort(int port) {
            this.port = port;
        }

        public final void setRouterIndex(int routerIndex) {
            this.routerIndex = routerIndex;
        }

        public final void setRouterType(int routerType) {
            this.routerType = routerType;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }
}
