/*
 * Builds the byte form of an F8 request. The body is the payload type byte, the version and
 * command type shorts, and then the payload if it is not empty. That body goes into an F8Frame
 * whose header takes this object's fields: requestId as both request and response id, commandId as
 * fromType, sequence as fromIndex, length as toType, and flag as toIndex. Defaults give sequence,
 * flag and version the value 1.
 */
package app.protocol.message;

import f.n.d.protocol.BaseRequest;
import app.net.buffer.ByteArrayBuilder;

public class CommandBase<RESULT> extends BaseRequest<RESULT>  {

    private int requestId;
    private int commandId;
    private int length;

    private int sequence = 1;

    private int frameType = 5;

    private int payloadType ,
    commandType;

    private int flag = 1;

    private int version = 1;



    /**
     * buildPacket reads this array's length, so a payload passed to setPayload must not be null.
     */
    private byte[] payload = new byte[0];

    public byte[] buildPacket() {
        ByteArrayBuilder header =new ByteArrayBuilder()
                .putByteAgain(payloadType)
                .putShortAgain(version)
                .putShortAgain(commandType);
        // With an empty payload, the body holds only the three header fields.
        if(payload.length != 0){
            header.putBytes(payload);
        }
        byte[] body = header.toByteArray();
        F8Frame command = new F8Frame();
        // The same id fills both the request and the response slot of the frame.
        command.setRequestId(requestId);
        command.setResponseId(requestId);
        command.setFromType(commandId);
        command.setFromIndex(sequence);
        command.setToType(length);
        command.setToIndex(flag);
        command.setPayload(body);
        return command.getBuffer();
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final void setPayloadType(int payloadType) {
        this.payloadType = payloadType;
    }



    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setLength(int length) {
        this.length = length;
    }


}
