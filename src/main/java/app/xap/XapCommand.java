/*
 * Builds one XAP request and turns it into bytes. The setters fill type, sequence, head, command
 * and content. toBytes then writes head and command as two 16-bit fields ahead of the content
 * bytes. It hands that payload to a new XapFrame, which adds the frame header carrying this type
 * and sequence and returns the full byte array.
 */
package app.xap;

import app.net.buffer.PacketBuffer;

public final class XapCommand<RESULT> extends f.n.d.protocol.BaseRequest<RESULT> {
    public int versionInt = 1;
    public int type;
    public int sequence;
    public int head;
    public int command;
    public byte[] content = new byte[0];


    public byte[] toBytes() {
        XapFrame frame = new XapFrame();
        frame.setType(type);
        frame.setSequence(sequence);

        // The four extra bytes hold the head and command fields, so a 10-byte content gives a
        // 14-byte payload.
        PacketBuffer buffer = new PacketBuffer(content.length + 4);
        buffer.writeShortAgain(head);
        buffer.writeShortAgain(command);
        buffer.writeBytes(content);
        frame.setContent(buffer.getData());
        return frame.getBuffer();
    }

    public final void setType(int packType) {
        this.type = packType;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setHead(int head) {
        this.head = head;
    }

    public final void setCommand(int commnd) {
        this.command = commnd;
    }

    public final void setContent(byte[] content) {
        this.content = content;
    }

    @Override
    public  String toString()
    {
        return "XAPCommand(" +
                "type=" + type +
                ", sequence=" + sequence +
                ", head=" + head +
                ", command=" + command  +
                ")";
    }
}
