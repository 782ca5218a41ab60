/*
 * Adapts a per-command callback to the FrameWriter interface. Each incoming data block is parsed
 * by the stored command, and a non-null result is wrapped in a CommandResponse with code 200 and
 * passed to the callback together with the sender's address.
 */
package f.n.j.session;

import app.iot.session.CommandResponse;
import f.n.j.transport.Address;
import f.n.j.transport.FrameWriter;
import f.n.j.transport.ResponseFrame;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final public class CommandCallback<T> implements FrameWriter<T> {
    public final Function2<CommandResponse<T>, Address, Unit> callback;
    public final ResponseFrame<T> command;

    public CommandCallback(ResponseFrame<T> command, Function2<? super CommandResponse<T>, ? super Address, Unit> callback) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.command = command;
        // An unchecked cast narrows the wildcard function type so it can be invoked with a
        // CommandResponse<T>.
        this.callback = (Function2<CommandResponse<T>, Address, Unit>) callback;
    }

    @Override
    public void write(byte[] data, Address endPoint, long timestamp) {

        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");

        try {
            T value = command.parse(data);
            // A null parse result means the callback is not called.
            if (value == null) {
                return;
            }

            CommandResponse<T> resp = new CommandResponse<>();
            resp.setCode(200);
            resp.setMessage("success");
            resp.setTimestamp(timestamp);
            // The body keeps the raw bytes alongside the parsed result.
            resp.setBody(data);
            resp.setResult(value);

            callback.invoke(resp, endPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
