/*
 * Session over a Connection that can be opened, closed and checked for connectivity. It creates
 * request builders and sends frames to an endpoint, either plainly or with a Kotlin callback that
 * receives the CommandResponse and an Address.
 */
package f.n.j.transport;

import app.iot.session.CommandResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface Session {
    void open();

    boolean isConnected();

    void close();

    Connection getConnection();

    <RESULT> RequestBuilder<RESULT> request(Request<RESULT> request);

    void sendFrame(ResponseFrame<?> frame, Address endpoint);

    <T> void sendWithCallback(ResponseFrame<T> frame, Address addr, Function2<? super CommandResponse<T>, ? super Address, Unit> callback);
}
