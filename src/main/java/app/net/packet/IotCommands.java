/*
 * Builds outgoing IoT frames from the shared INSTANCE. send wraps an existing frame in an
 * IotSendCommand that carries a subject, and subscribe fills an IotSubscribeCommand with device
 * and subject lists. Each wrapper is built while holding the instance lock and is then returned.
 */
package app.net.packet;

import f.n.j.transport.ResponseFrame;

import java.util.List;

public final class IotCommands {

    public final static IotCommands INSTANCE = new IotCommands();

    public final <T> ResponseFrame<T> send(String subject, ResponseFrame<T> command) {
        IotSendCommand<T> sendCmd;
        synchronized (this) {
            // The IotSendCommand constructor already copies the wrapped frame's bytes and asks
            // CallRegistry for a nonce, so the subject is the only field set afterwards.
            sendCmd = new IotSendCommand<T>(command);
            sendCmd.setSubject(subject);
        }
        return sendCmd;
    }

    public final ResponseFrame<?> subscribe(List<String> devices, List<String> subjects) {
        IotSubscribeCommand subScribeCmd;
        synchronized (this) {
            subScribeCmd = new IotSubscribeCommand();
            subScribeCmd.addDevices(devices);
            subScribeCmd.addSubjects(subjects);
        }
        return subScribeCmd;
    }
}
