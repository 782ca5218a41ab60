/*
 * Sends device commands through a Session and returns their replies. Each synchronous helper wraps
 * a request with IotCommands.send under a subject string, sends it to a DeviceAddress built from
 * deviceId with the given timeout and retry count, and returns the result data cast to the
 * caller's type without checking it. The remote-control and XAP helpers also watch for result code
 * 411 and post AuthErrorEvent on the EventBus, and the XAP helper then throws. The $default
 * companions pick per-argument defaults from a bit mask and delegate to the full method.
 */
package agri.device.command;

import app.ui.resource.ids.StringIds;
import app.update.state.UpdateStateHolder;
import app.agri.mobile.operation.device.firmware.update.util.AuthErrorEvent;
import app.iot.session.CommandRequest;
import app.net.codec.HexUtil;
import f.n.j.command.f8.F8Request;
import app.net.packet.IotCommands;
import protocol.rc.RcRequest;
import app.xap.core.XapRequest;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.transport.Result2;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class DeviceCommandKt {
    /**
     * Fire-and-forget: only subject and the frame shape what is sent, and the frame goes over the
     * transport of the session held by UpdateStateHolder; deviceId is only null-checked, and
     * timeout and retry are not read.
     */
    public static final <T> void sendAsync(Session session, ResponseFrame<T> responseFrame, String subject, String deviceId, long timeout, int retry) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(responseFrame, "cmd");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        session.sendFrame(IotCommands.INSTANCE.send(subject, responseFrame), UpdateStateHolder.instance.getSession().transport);
    }

    // Bits of mask mark which arguments fall back to their defaults.
    public static void sendAsync$default(Session session, ResponseFrame responseFrame, String subject, String deviceId, long timeout, int retry, int mask, Object marker) {
        String resolvedSubject;
        String resolvedDeviceId;
        long resolvedTimeout;
        // Mask bits: 2 selects subject XNET, 4 the held session's key as deviceId, 8 a 600 timeout
        // and 16 a retry of 0; for example, mask 6 replaces subject and deviceId but keeps the
        // caller's timeout and retry.
        if ((mask & 2) != 0) {
            resolvedSubject = "XNET";
        } else {
            resolvedSubject = subject;
        }
        if ((mask & 4) != 0) {
            resolvedDeviceId = UpdateStateHolder.instance.getSession().getSessionKey();
        } else {
            resolvedDeviceId = deviceId;
        }
        if ((mask & 8) != 0) {
            resolvedTimeout = 600L;
        } else {
            resolvedTimeout = timeout;
        }
        sendAsync(session, responseFrame, resolvedSubject, resolvedDeviceId, resolvedTimeout, (mask & 16) != 0 ? 0 : retry);
    }

    /**
     * Sends under the fixed subject ROUTER and, unlike the RC and XAP helpers, ignores the result
     * code, so a failed call returns whatever getData holds.
     */
    public static final <T> T sendRouterQuery(Session session, String deviceId, F8Request<T> f8Request, long timeout, int retry) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(f8Request, "cmd");
        Result2 result = session.request(new CommandRequest<>(IotCommands.INSTANCE.send("ROUTER", f8Request))).timeout(timeout).target(new DeviceAddress(deviceId)).retry(retry).execute();
        Object data = result.getData();
        Intrinsics.stringPlus("getFcData:", result);
        return (T) data;
    }

    public static Object sendRouterQuery$default(Session session, String deviceId, F8Request f8Request, long timeout, int retry, int mask, Object marker) {
        long resolvedTimeout;
        int resolvedRetry;
        // Mask bit 4 defaults timeout to 800 and bit 8 defaults retry to 2; mask 12 sends with 800
        // and 2.
        if ((mask & 4) != 0) {
            resolvedTimeout = 800L;
        } else {
            resolvedTimeout = timeout;
        }
        if ((mask & 8) != 0) {
            resolvedRetry = 2;
        } else {
            resolvedRetry = retry;
        }
        return sendRouterQuery(session, deviceId, f8Request, resolvedTimeout, resolvedRetry);
    }

    /**
     * On code 411 the auth event is posted but data is still returned, so callers follow the same
     * return path as on success and must rely on the event to notice the failure.
     */
    public static final <T> T sendRemoteControl(Session session, String deviceId, RcRequest<T> rcRequest, String subject, long timeout, int retry) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(rcRequest, "cmd");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.stringPlus("sendRc:", HexUtil.bytesToHex(rcRequest.getBuffer()));
        CommandRequest commandRequest = new CommandRequest<>(IotCommands.INSTANCE.send(subject, rcRequest));
        Intrinsics.stringPlus("sendRcUpdate: ", HexUtil.bytesToHex(commandRequest.getResponse().getBuffer()));
        Result2 result = session.request(commandRequest).timeout(timeout).target(new DeviceAddress(deviceId)).retry(retry).execute();
        Object data = result.getData();
        // 411 marks a failed authorization
        if (result.getCode() == 411) {
            EventBus.getDefault().post(AuthErrorEvent.INSTANCE);
        }
        Intrinsics.stringPlus("dataResult:", result);
        return (T) data;
    }

    public static Object sendRemoteControl$default(Session session, String deviceId, RcRequest rcRequest, String subject, long timeout, int retry, int mask, Object marker) {
        String resolvedSubject;
        long resolvedTimeout;
        int resolvedRetry;
        // Defaults: bit 4 gives subject ACS_UPDATE, bit 8 a 1000 timeout, bit 16 three retries.
        if ((mask & 4) != 0) {
            resolvedSubject = "ACS_UPDATE";
        } else {
            resolvedSubject = subject;
        }
        if ((mask & 8) != 0) {
            resolvedTimeout = 1000L;
        } else {
            resolvedTimeout = timeout;
        }
        if ((mask & 16) != 0) {
            resolvedRetry = 3;
        } else {
            resolvedRetry = retry;
        }
        return sendRemoteControl(session, deviceId, rcRequest, resolvedSubject, resolvedTimeout, resolvedRetry);
    }

    /**
     * The request goes out under the caller's subject; a 411 result posts the auth event and then
     * throws a RuntimeException carrying the localized auth error string, so no data is returned
     * in that case.
     */
    public static final <T> T sendXapCommand(Session session, String deviceId, XapRequest<T> xapRequest, String subject, long timeout, int retry) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(xapRequest, "cmd");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.stringPlus("sendXAP:", xapRequest.getCommand());
        Result2 result = session.request(new CommandRequest<>(IotCommands.INSTANCE.send(subject, xapRequest))).timeout(timeout).target(new DeviceAddress(deviceId)).retry(retry).execute();
        Intrinsics.stringPlus("sendXAP: ", result);
        // 411 marks a failed authorization
        if (result.getCode() == 411) {
            EventBus.getDefault().post(AuthErrorEvent.INSTANCE);
            throw new RuntimeException(AppKit.instance.getKit().getString(StringIds.device_update_action_auth_error));
        }
        Object data = result.getData();
        Intrinsics.stringPlus("dataResult:", result);
        return (T) data;
    }

    /**
     * Pins the subject to XNET and leaves the 411 handling and the cast to sendXapCommand.
     */
    public static final <T> T sendXapCommandOnXnet(Session session, String deviceId, XapRequest<T> xapRequest, long timeout, int retry) {
        Intrinsics.checkNotNullParameter(session, "<this>");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(xapRequest, "cmd");
        return sendXapCommand(session, deviceId, xapRequest, "XNET", timeout, retry);
    }

    public static Object sendXapCommandOnXnet$default(Session session, String deviceId, XapRequest xapRequest, long timeout, int retry, int mask, Object marker) {
        long resolvedTimeout;
        int resolvedRetry;
        // Bit 4 defaults timeout to 600 and bit 8 defaults retry to 3; 600 is also the timeout
        // sendAsync uses by default.
        if ((mask & 4) != 0) {
            resolvedTimeout = 600L;
        } else {
            resolvedTimeout = timeout;
        }
        if ((mask & 8) != 0) {
            resolvedRetry = 3;
        } else {
            resolvedRetry = retry;
        }
        return sendXapCommandOnXnet(session, deviceId, xapRequest, resolvedTimeout, resolvedRetry);
    }
}
