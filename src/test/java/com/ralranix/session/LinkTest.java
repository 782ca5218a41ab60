/*
 * Tests the app's device link stack against an in-process emulator, and its codecs on their own.
 * openLink starts the ServerManager emulator on port 8037 with KEY, binds an AirPlane "A7", and
 * opens an IotEmuLink. That link's listener decrypts each packet with KEY and queues its JSON
 * payload, and send() encrypts frames the same way. Session tests drive IotSession requests:
 * subscribe, XNET heartbeat, pushed route status and F8 status. Codec tests check the RC frame
 * CRC16, the encrypted envelope and XRTK framing without a network. releaseEmulator frees the port
 * after the class.
 */
package com.ralranix.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.airplane.AirPlane;
import app.crypto.CryptoUtils;
import app.account.session.SessionManager2;
import app.iot.session.BytesPayload;
import app.iot.session.CommandRequest;
import app.iot.session.ServiceBuilder;
import app.net.codec.ByteEncoder;
import app.net.codec.ByteStream;
import app.protocol.f8.F8Protocol;
import protocol.rc.RcFrame;
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus;
import app.net.packet.EncryptedPacket;
import app.net.packet.IotCommands;
import app.net.packet.IotSessionManager;
import app.xap.core.XapRequest;
import app.xap.core.XapRequestFactory;
import com.google.gson.Gson;
import com.ralranix.session.link.iot.IotEmuLink;
import com.ralranix.session.protocol.iot.model.IotFrameResponse;
import com.ralranix.session.protocol.iot.model.IotFrameSubscribe;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;
import com.ralranix.session.protocol.f8.model.F8FCStatus;
import com.ralranix.support.geo.LatLng;
import com.ralranix.session.exception.CommandTimeoutException;
import f.n.d.server.ServerManager;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.session.IotSession;
import f.n.j.transport.Result2;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Commands;
import f.n.j.command.f8.F8Request;
import f.n.j.n.xnet.XnetApi;
import f.n.j.n.xrtk.XrtkApi;
import f.n.j.n.xrtk.XrtkCommand;
import f.n.j.n.xrtk.XrtkCommandFactory;
import f.n.j.n.xrtk.XrtkFrame;
import com.ralranix.session.protocol.xrtk.model.XRTKConfig;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device link against the app's own emulator on localhost:8037, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkTest {
    /**
     * The value used to start the emulator and to sign and read every EncryptedPacket in these
     * tests.
     */
    private static final String KEY = "session-key";
    /**
     * Static so the emulator and its aircraft outlive single tests; created by the first openLink
     * and released once in releaseEmulator.
     */
    private static ServerManager emulator;
    private static AirPlane emulatorDevice;

    /** One emulator for the test JVM, as in the app: started once, an aircraft bound as "A7". */
    private static IotEmuLink openLink(BlockingQueue<String> replies) throws Exception {
        if (emulator == null) {
            // Taken from the app's SessionManager companion, so the tests use the same emulator
            // instance the app would.
            emulator = com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR();
            emulator.start(8037, KEY);
            emulatorDevice = new AirPlane("A7");
            emulator.bindDevice(emulatorDevice);
        }
        emulator.start(8037, KEY);
        // The pause gives the server time to listen before the link connects.
        Thread.sleep(300);
        IotEmuLink link = new IotEmuLink();
        // Each packet the emulator sends back is read with KEY, and only its payload string is
        // queued for the test.
        link.setListener((pack, address) -> {
            EncryptedPacket packet = new EncryptedPacket();
            packet.setSignature(KEY);
            packet.parseBuffer(pack.getBuffer());
            replies.add(packet.getPayload());
        });
        link.open();
        assertTrue(link.isOpen());
        return link;
    }

    /** Gives the port back for the test classes that start the emulator after this one. */
    @AfterClass
    public static void releaseEmulator() {
        if (emulator != null) {
            emulator.release();
        }
    }

    /**
     * Serializes the frame to JSON inside an EncryptedPacket signed with KEY, stamped with the
     * current Unix time in seconds. openLink's listener reads replies the same way.
     */
    private static void send(IotEmuLink link, Object frame) throws Exception {
        EncryptedPacket packet = new EncryptedPacket();
        packet.setSignature(KEY);
        packet.setPayload(new Gson().toJson(frame));
        packet.setTimestamp(System.currentTimeMillis() / 1000);
        link.send(new BytesPayload(packet.getBuffer()));
    }

    /** The token from the IoT session stand-in, then subscribe, a command and its reply, a timeout. */
    @Test
    public void iotSessionSubscribesSendsAndTimesOut() throws Exception {
        StubServer stub = StubServer.shared();
        // Gets an access token from the StubServer's OAuth endpoint with a password grant. It is
        // stored in SessionManager2 before the IoT session fetch below.
        HttpURLConnection login = (HttpURLConnection) new URL(stub.url() + "/oauth2/token/access_token").openConnection();
        login.setDoOutput(true);
        login.setRequestProperty("Authorization", "Basic YXBwOmFwcA==");
        login.getOutputStream().write("grant_type=password&username=13800000000&password=123456".getBytes());
        String access = new JSONObject(new String(login.getInputStream().readAllBytes())).getJSONObject("data").getString("access_token");
        SessionManager2.getInstance().getUser().setAccessToken(access);
        String token = IotSessionManager.INSTANCE.fetchSession(RuntimeEnvironment.getApplication());
        // openLink is used only to make sure the emulator exists. The emulator is then started
        // with the fetched session token as its key argument, where openLink passes KEY.
        openLink(new LinkedBlockingQueue<>()).close();
        emulator.start(8037, token);

        IotSession session = new IotSession(new IotEmuLink());
        session.open();
        Result2<?> subscribed = session.request(new CommandRequest<>(IotCommands.INSTANCE.subscribe(
                Collections.singletonList("A7"), Collections.singletonList("XNET")))).execute();
        // The subscription to A7 on the XNET channel has to succeed before device commands are
        // sent.
        assertEquals(200, subscribed.getCode());
        // The aircraft's pushed route status reaches a callback registered for TPS head and command.
        XapRequest<TpsMissionRouteStatus> routeStatus = new XapRequest<>();
        routeStatus.setHead(0x1002);
        routeStatus.setCommand(0x8002);
        routeStatus.setResultType(TpsMissionRouteStatus.class);
        BlockingQueue<TpsMissionRouteStatus> pushes = new LinkedBlockingQueue<>();
        // The callback receives pushes that match the head and command set above from device
        // address 7; returning Unit satisfies the Kotlin function type.
        session.sendWithCallback(routeStatus, new DeviceAddress("7"), (status, from) -> {
            pushes.add(status.getData());
            return kotlin.Unit.INSTANCE;
        });
        // A push must arrive within 3 s, or poll returns null and the assertion fails.
        assertNotNull(pushes.poll(3, TimeUnit.SECONDS));
        // The registered XapRequestFactory turns XnetApi method calls into XapRequest objects; the
        // heartbeat to device 7 is expected to answer true.
        XnetApi api = new ServiceBuilder.Builder().addConverter(XapRequest.class, new XapRequestFactory()).build().create(XnetApi.class);
        Result2<Boolean> answer = session.request(new CommandRequest<>(IotCommands.INSTANCE.send("XNET", api.heartbeat(new XNetHeartbeat()))))
                .withEndpoint(new DeviceAddress("7")).execute();
        assertEquals(200, answer.getCode());
        assertEquals(Boolean.TRUE, answer.getData());
        // fail throws AssertionError, which the catch of Exception does not take, so a request
        // that returns still fails the test.
        try {
            session.request(new CommandRequest<>(IotCommands.INSTANCE.send("XNET", api.heartbeat(new XNetHeartbeat()))))
                    .withEndpoint(new DeviceAddress("9")).withPriority(1).execute();
            fail("no device 9 answers");
        } catch (Exception timeout) {
            assertTrue(timeout instanceof CommandTimeoutException);
        }
        session.close();
    }

    /**
     * An F8 command built by its proxy goes through the app's session as the device screens send it; the
     * emulated aircraft's reply comes back matched to it (by tag, address and id) and decoded.
     */
    @Test
    public void f8ReplyMatchesItsRequestByIdAndAddress() throws Exception {
        openLink(new LinkedBlockingQueue<>()).close();
        // The latitude 31.2345678 comes back in the decoded F8 status scaled by ten million, as
        // the integer 312345678.
        emulatorDevice.setPosition(new LatLng(31.2345678, 121.5));
        // The Kit proxy turns F8Commands method calls into F8Request objects through
        // F8CommandFactory.
        F8Commands api = new ServiceBuilder.Kit().register(F8Request.class, new F8CommandFactory()).build().create(F8Commands.class);
        IotSession session = new IotSession(new IotEmuLink());
        session.open();
        Result2<F8FCStatus> reply = session.request(new CommandRequest<>(IotCommands.INSTANCE.send("ROUTER", api.getFcStatus())))
                .withEndpoint(new DeviceAddress("7")).execute();
        assertEquals(200, reply.getCode());
        assertEquals(312345678, reply.getData().getLatitude());
        session.close();
    }

    /** The emulator: each connection is a session of its own: an older link is still answered after a newer one opened. */
    @Test
    public void subscriptionIsAcknowledgedByNonce() throws Exception {
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        IotEmuLink link = openLink(replies);
        // The second link is opened only so that the subscribe below travels over the older of two
        // open links.
        IotEmuLink newer = openLink(new LinkedBlockingQueue<>());
        IotFrameSubscribe subscribe = new IotFrameSubscribe();
        subscribe.setNonce("42");
        subscribe.getDevices().add("A7");
        send(link, subscribe);
        long end = System.currentTimeMillis() + 5000;
        IotFrameResponse response = null;
        // Payloads carrying a method field are pushes, not responses, and are skipped. The loop
        // waits at most 5 s in total for the first one without it.
        while (response == null && System.currentTimeMillis() < end) {
            String json = replies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (json != null && !new JSONObject(json).has("method")) {
                response = new Gson().fromJson(json, IotFrameResponse.class);
            }
        }
        assertNotNull(response);
        // The response is tied to the subscribe by echoing its nonce, 42.
        assertEquals("42", response.getNonce());
        assertTrue(response.isSuccessful());
        link.close();
        newer.close();
    }

    @Test
    public void rcFrameCarriesItsCrc16() {
        // The nine-byte check input 123456789 must give 0x4B37. crc16 returns two bytes, read with
        // the low byte at index 0.
        assertEquals(0x4B37, (ByteEncoder.crc16("123456789".getBytes(), 0, 9)[0] & 0xFF) | (ByteEncoder.crc16("123456789".getBytes(), 0, 9)[1] & 0xFF) << 8);
        RcFrame frame = new RcFrame();
        frame.setSequence(3);
        frame.setType(1);
        frame.setPayload(new byte[]{6, 0, 0});
        // F8Protocol parses the RcFrame's buffer back into its sequence and checksum fields.
        F8Protocol read = new F8Protocol();
        read.setBuffer(frame.getBuffer());
        // The expected checksum covers exactly five bytes, sequence 3, type 1 and payload 6, 0, 0,
        // in that order.
        byte[] crc = ByteEncoder.crc16(new byte[]{3, 1, 6, 0, 0}, 0, 5);
        assertEquals((crc[0] & 0xFF) | (crc[1] & 0xFF) << 8, read.checkSum);
        assertEquals(3, read.sequence);
    }

    @Test
    public void envelopeDecryptsOnBothSides() {
        EncryptedPacket packet = new EncryptedPacket();
        packet.setSignature(KEY);
        packet.setPayload("{\"method\":\"/v1/send\",\"body\":\"a#b\"}");
        packet.setTimestamp(1700000000L);
        // The trimmed buffer is the encrypted line as sent; decryptPayload takes only that line
        // and must return the original JSON.
        String line = new String(packet.getBuffer()).trim();
        assertEquals("{\"method\":\"/v1/send\",\"body\":\"a#b\"}", CryptoUtils.INSTANCE.decryptPayload(line));

        CryptoUtils crypto = CryptoUtils.INSTANCE;
        // The reverse direction: JSON encrypted with AES under the fixed IV and the MD5 of KEY,
        // then Base64-encoded, must parse back with KEY as the signature.
        String reply = crypto.encodeBase64(crypto.encryptAes("{\"nonce\":\"7\"}", CryptoUtils.IV, crypto.md5(KEY)));
        EncryptedPacket received = new EncryptedPacket();
        received.setSignature(KEY);
        received.parseBuffer(reply.getBytes());
        assertEquals("{\"nonce\":\"7\"}", received.getPayload());
    }

    /** An XRTK command built by its proxy: header, id in the status byte, checksum; the reply decoded by type. */
    @Test
    public void xrtkFrameCarriesItsIdAndReplyDecodes() throws Exception {
        XrtkApi api = new ServiceBuilder.Kit().register(XrtkCommand.class, new XrtkCommandFactory()).build().create(XrtkApi.class);
        XRTKConfig config = new XRTKConfig();
        config.setRemoteStationId(4321);
        XrtkCommand<Boolean> set = api.setConfig(config);
        byte[] sent = set.getBuffer();
        // Sent frame layout: byte 0 is 0x5B, byte 1 the checksum for 4 and the config bytes, byte
        // 8 the command id and byte 9 the value 4.
        assertEquals(0x5B, sent[0] & 0xFF);
        assertEquals(set.checksum(4, config.getBuffer()), sent[1] & 0xFF);
        assertEquals(set.getId(), sent[8] & 0xFF);
        assertEquals(4, sent[9]);

        XrtkCommand<XRTKConfig> get = api.getConfig();
        byte[] payload = config.getBuffer();
        // A reply is 22 header bytes plus the payload. These are 0x5B, a zero byte, the payload
        // length as a short and a zero int, then the get command's id at byte 8. Twelve bytes are
        // skipped, the value 4 sits at byte 21, and the payload starts at byte 22.
        ByteStream reply = new ByteStream(22 + payload.length);
        reply.writeUnsignedByte(0x5B).writeUnsignedByte(0).writeShort(payload.length).writeUnsignedInt(0)
                .writeUnsignedByte(get.getId()).skip(12).writeUnsignedByte(4).writeBytes(payload);
        XrtkFrame frame = new XrtkFrame();
        frame.setBuffer(reply.getData());
        // XrtkFrame reports the id written at byte 8 as its status, which lets a reply be matched
        // to its command.
        assertEquals(get.getId(), frame.getStatus());
        // get.parse decodes the payload into XRTKConfig and returns the 4321 station id that was
        // set above.
        assertEquals(4321, get.parse(frame.getPayload()).getRemoteStationId());
    }

    /** The emulator: once released it gives its port back, so starting it again listens on the same port. */
    @Test
    public void releasedEmulatorRestartsOnTheSamePort() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port, and closing the probe frees it for the
        // emulator.
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        ServerManager manager = new ServerManager();
        manager.start(port, KEY);
        awaitListening(manager);
        // The second start can only listen on the same port if release closed the first socket.
        manager.release();
        manager.start(port, KEY);
        awaitListening(manager);
        manager.release();
    }

    private static void awaitListening(ServerManager manager) throws Exception {
        // Polls up to 40 times at 50 ms, about 2 s, in case start returns before the server socket
        // exists; it fails if the socket never appears.
        for (int i = 0; i < 40 && manager.server.getSocketServer().serverSocket == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(manager.server.getSocketServer().serverSocket);
    }
}
