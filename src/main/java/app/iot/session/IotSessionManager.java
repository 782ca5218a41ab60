/*
 * Keeps an IoT transport session alive for a set of devices through one background watcher thread.
 * start creates the HTTP api and the preferences store from a Context, then launches
 * SessionWatchTask. While running holds true, that task reopens the session when it is down, sends
 * each device a heartbeat at most every five seconds, registers enabled devices until one
 * registration succeeds, and subscribes to the device targets and subjects whenever loggedOut is
 * set. A 401 or 411 from login makes updateSession fetch a new session string over HTTP and store
 * it. devices is shared with the watcher under the list's own monitor; lastCheck and registered
 * are used by the watcher, and start also clears registered.
 */
package app.iot.session;

import android.content.Context;

import app.account.session.SessionManager2;
import app.core.SharedPrefs;
import f.n.j.session.IotSession;
import f.n.j.endpoint.device.DeviceAddress;
import app.net.packet.IotCommands;
import iot.command.http.AgriApiProvider;
import iot.command.http.ApiResponseParser;
import iot.command.http.IotSessionApi;
import app.xap.core.XapRequest;
import app.xap.core.XapRequestFactory;
import f.n.j.n.xnet.XnetApi;
import f.n.j.transport.Address;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import app.net.codec.HexUtil;
import app.net.codec.NetLogger;
import com.ralranix.session.protocol.iot.api.IotAgriApiResult;
import com.ralranix.session.protocol.iot.api.model.IotSessionBean;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;
import com.ralranix.session.protocol.xnet.model.XNetRegister;
import com.ralranix.session.protocol.xnet.model.XNetRegisterResult;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

public final class IotSessionManager {

    /**
     * Guarded by synchronizing on this list in setDevices, login and the watcher's snapshot.
     */
    public final ArrayList<Device> devices;

    public final Session session;

    /**
     * Subjects sent with each login's subscribe request; the defaults are set in the constructor.
     */
    public final ArrayList<String> subjects;

    public final XnetApi xnetCommands;
    /**
     * The one Runnable that every worker thread runs; start builds a new Thread over it each time.
     */
    public Runnable task;
    public Thread worker;
    public static final Companion Companion = new Companion(null);

    /**
     * Maps a device id to the wall-clock millis of its last heartbeat attempt. A missing id counts
     * as 0, so a new device gets a heartbeat on the watcher's first pass.
     */
    public HashMap<String, Long> lastCheck = new HashMap<>();

    /**
     * Maps a device id to true once a register reply had status 1; a missing id means
     * unregistered.
     */
    public HashMap<String, Boolean> registered = new HashMap<>();
    public boolean loggedOut;

    /**
     * Loop flag for the watcher. reset and start replace the object rather than set its value; the
     * watcher reads this field at each loop check, so it sees the replacement.
     */
    public AtomicBoolean running = new AtomicBoolean(false);

    public IotSessionApi iotApi;

    public SharedPrefs iotStorage;
    public IotSessionManager(Session session) {
        Object accountApi;
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.devices = new ArrayList<>();
        this.subjects = CollectionsKt.arrayListOf("ROUTER", "TPS", "XNET", "TOOL", "FLYMAPPER", "MS", "ACS2", "SPRAY_SPREAD", "XRTKCMD", "FPV", "DLS", "CLP", "NAV", "rc_app", "BMS");
        this.task = new SessionWatchTask();
        this.running = new AtomicBoolean(false);

        // Builds the XnetApi that supplies the register and heartbeat requests, with a converter
        // registered for XapRequest types.
        accountApi = new ServiceBuilder.Builder()
                .addConverter(XapRequest.class, new XapRequestFactory())
                .build()
                .create(XnetApi.class);
        Intrinsics.checkNotNullExpressionValue(accountApi, "build.create(XNetCommands::class.java)");

        this.xnetCommands = (XnetApi) accountApi;
        this.lastCheck = new HashMap();
        this.registered = new HashMap();
    }

    public final void reset(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only swaps in a false flag: the watcher leaves its loop at the next check, after
        // finishing its current pass. The worker thread is not interrupted or joined here.
        this.running = new AtomicBoolean(false);
    }

    public final void setLoggedOut(boolean value) {
        this.loggedOut = value;
    }

    /**
     * Sends one XNET register request to the device's endpoint unless registered already holds
     * true for its id. The id is marked only when the reply's data has status 1; any other reply,
     * or an exception, leaves it unmarked, so the next watcher pass tries again.
     */
    public final void register(Device device) {
        try {
            Boolean regged = this.registered.get(device.getDeviceId());
            if (regged == null) {
                regged = Boolean.FALSE;
            }
            if (regged) {
                return;
            }

            XNetRegister register = new XNetRegister();
            // A fixed guid, the same for every device.
            byte[] bytes = HexUtil.hexStringToBytes("14250e14c2114f57bffb012e1da3d40e");
            Intrinsics.checkNotNullExpressionValue(bytes, "toBytes(guid)");
            XNetRegister registration = register.guid(bytes)
                    .name("APP")
                    .port(0)
                    .type(2);

            XapRequest<XNetRegisterResult> registerRequest = this.xnetCommands.register(registration);

            ResponseFrame command = IotCommands.INSTANCE.send("XNET", registerRequest);
            CommandRequest request = new CommandRequest<>(command);
            Result2 result = this.session.request(request)
                    .withEndpoint(device.getEndpoint())
                    .withPriority(3)
                    .execute();

            XNetRegisterResult data = (XNetRegisterResult) result.getData();
            if (data != null && data.getStatus() == 1) {
                this.registered.put(device.getDeviceId(), Boolean.TRUE);
            }
            // Pauses 100 ms after each completed send, which spaces out the registrations of
            // several devices within one pass.
            Thread.sleep((long)100);


            NetLogger instance = NetLogger.INSTANCE;
            instance.logInfo("SessionWatcher", Intrinsics.stringPlus("register:", result));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the watcher's next sleep throws and ends its loop.
            Thread.currentThread().interrupt();
        } catch (Exception e) {

            NetLogger.INSTANCE.logInfo("SessionWatcher", Intrinsics.stringPlus("register fail ", e));
        }
    }

    public final void setDevices(List<Device> devices) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        // Replaces the list under its monitor, so the watcher's snapshot sees either the whole old
        // list or the whole new one.
        synchronized (this.devices) {
            this.devices.clear();
            this.devices.addAll(devices);
        }
    }

    public final void setSubjects(List<String> subjects) {
        Intrinsics.checkNotNullParameter(subjects, "subjects");
        // The next login subscribes with this list.
        this.subjects.clear();
        this.subjects.addAll(subjects);
    }

    public final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A second start while running does nothing; after reset it runs again.
        if (this.running.get()) {
            return;
        }
        this.running = new AtomicBoolean(true);
        this.iotApi = AgriApiProvider.INSTANCE.getApi(context);
        this.iotStorage = new SharedPrefs(context, "iot_session");
        this.registered.clear();
        // Forces the first watcher pass to log in. Because registered is also cleared, every
        // enabled device registers again.
        this.loggedOut = true;
        Thread thread;
        // A previous worker is interrupted and given up to 20 ms to end; it stops when one of its
        // sleeps throws InterruptedException.
        if (this.worker != null) {
            if (this.worker != null) {
                try {
                    thread = this.worker;
                    if (thread != null) {
                        thread.interrupt();
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                thread = this.worker;
                if (thread != null) {
                    thread.join((long)20);
                }
            } catch (Exception ignored) {
            }
        }
        this.worker = new Thread(this.task);
        thread = this.worker;
        if (thread != null) {
            thread.start();
        }
    }


    /**
     * Subscribes to every current device, each named as "A" plus its id (device 123 becomes
     * "A123"), together with the subjects list, at priority 0 with a 500 ms timeout.
     */
    public final void login() {

        try {
            List tpsSubs = this.subjects;
            Iterable devices = this.devices;

            List targets = new ArrayList();
            synchronized (this.devices) {
                Iterator subIte = devices.iterator();
                while (subIte.hasNext()) {
                    targets.add("A" + ((Device) subIte.next()).getDeviceId());
                }
            }

            NetLogger.INSTANCE.logInfo("IotHelper", "<<<<<<<<<<<<<<<<<<<<<<login iot session:" + app.net.packet.IotSessionManager.INSTANCE.getSession() + " ");

            CommandRequest request = new CommandRequest<>(IotCommands.INSTANCE.subscribe(targets, tpsSubs));
            Result2 result = this.session.request(request)
                    .withPriority(0)
                    .withTimeout((long)500)
                    .execute();

            NetLogger.INSTANCE.logInfo("IotHelper", "<<<<<<<<<<<<<<<<<<<<<<login iot :" + result + " ");

            // 401 and 411 trigger a session refresh
            if (result.getCode() != 401 && result.getCode() != 411) {
                // Any code other than 401 or 411 counts as logged in, including failures that
                // carry other codes.
                this.loggedOut = false;
            } else {
                // After a new session is fetched, loggedOut stays true so the next watcher pass
                // subscribes again using that session.
                this.updateSession();
                this.loggedOut = true;
            }
        } catch (Exception e) {
            // On an exception loggedOut is left as it was, so a pending login is retried on the
            // next pass.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until start has set iotStorage and iotApi. The HTTP call runs synchronously on
     * the calling thread, which is the watcher thread when login calls this method.
     */
    public final void updateSession() {
        try {
            NetLogger instance = NetLogger.INSTANCE;
            instance.logInfo("SessionWatcher", "<<<<<<<<<<<<<<<<<<<<<<updateIotSession");
            SharedPrefs storage = this.iotStorage;
            if (storage != null) {
                IotSessionApi api = this.iotApi;
                if (api != null) {
                    Response<IotAgriApiResult<IotSessionBean>> response = api.getIotUserSession(SessionManager2.getInstance().getUser().getAccessToken()).execute();
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    // The unwrapped body is cast to IotSessionBean. Any exception here is caught
                    // below, and then neither the shared session nor IOT_SESSION is updated.
                    Object body = ApiResponseParser.INSTANCE.unwrap(response).getNotNullBody();
                    String iotSession = ((IotSessionBean) body).getIot_user_session();
                    // The new session goes to the shared app.net.packet.IotSessionManager and is
                    // also saved under IOT_SESSION in the iot_session preferences.
                    app.net.packet.IotSessionManager.INSTANCE.setRemoteSession(iotSession);
                    storage.putString("IOT_SESSION", iotSession);
                    instance.logInfo("SessionWatcher", "<<<<<<<<<<<<<<<<<<<<<<update iot session2");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Holds a device id, a channel and an enabled flag; its endpoint is a DeviceAddress built once
     * from the id.
     */
    public static final class Device {

        public final String deviceId;

        public final Address endpoint;
        public final int channel;
        public final boolean enabled;

        public Device(String deviceId, int channel, boolean enabled) {
            super();
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            this.deviceId = deviceId;
            this.channel = channel;
            this.enabled = enabled;
            this.endpoint = new DeviceAddress(deviceId);
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final Address getEndpoint() {
            return this.endpoint;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        /**
         * Bits of mask choose defaults: 2 forces channel 0, and 4 forces enabled to false. Mask 6
         * with channel 5 and enabled true yields channel 0 and disabled; mask 0 keeps both
         * arguments.
         */
        public Device(String deviceId, int channel, boolean enabled, int mask, DefaultConstructorMarker marker) {
            this(deviceId, (mask & 2) != 0 ? 0 : channel, (mask & 4) != 0 ? false : enabled);
        }
    }

    public final class SessionWatchTask implements Runnable {
        @Override
        public void run() {
            try {
                while (IotSessionManager.this.running.get()) {
                    List tmpDevices;
                    synchronized (IotSessionManager.this.devices) {
                        // Copying under the list's monitor lets setDevices replace the list while
                        // this pass iterates over its copy.
                        tmpDevices = new ArrayList(IotSessionManager.this.devices);
                    }


                    try {
                        if (!IotSessionManager.this.session.isConnected()) {
                            IotSessionManager.this.session.open();
                            // A reopened IotSession needs login and registration again, so both
                            // are reset.
                            if (IotSessionManager.this.session instanceof IotSession) {
                                IotSessionManager.this.loggedOut = true;
                                IotSessionManager.this.registered.clear();
                            }

                            NetLogger instance = NetLogger.INSTANCE;
                            instance.logInfo("SessionWatcher", "<<<<<<<<<<<<<<<<<<<<<<session reopen");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // While the session is still disconnected, devices are skipped and the loop
                    // retries after 200 ms.
                    if (!IotSessionManager.this.session.isConnected()) {
                        Thread.sleep((long) 200);
                        continue;
                    }

                    Iterator iterator = tmpDevices.iterator();

                    while (iterator.hasNext()) {
                        IotSessionManager.Device device = (IotSessionManager.Device) iterator.next();

                        try {
                            Long lastCheck = IotSessionManager.this.lastCheck.get(device.getDeviceId());
                            if (lastCheck == null) {
                                lastCheck = (long) 0;
                            }

                            long lcheck;
                            lcheck = lastCheck;
                            // heartbeat each device at most every five seconds
                            if (System.currentTimeMillis() - lcheck > (long) 5000) {
                                // The time is stored before sending, so a failed or slow heartbeat
                                // also waits five seconds before the next one. For example, a last
                                // check at 10000 and a clock at 15001 give 5001 > 5000, so a
                                // heartbeat is sent; at 15000 none is.
                                IotSessionManager.this.lastCheck.put(device.getDeviceId(), System.currentTimeMillis());
                                NetLogger logger = NetLogger.INSTANCE;
                                logger.logInfo("SessionWatcher", "<<<<<<<<<<<<<<<<<<<<<<check session");

                                XapRequest<Boolean> heartbeat = IotSessionManager.this.xnetCommands.heartbeat(new XNetHeartbeat());
                                heartbeat.setType(2);
                                // Heartbeats go out on the TOOL subject with type 2, a 1000 ms
                                // timeout and priority 0.
                                ResponseFrame command = IotCommands.INSTANCE.send("TOOL", heartbeat);
                                CommandRequest request = new CommandRequest<>(command);

                                Result2 result = IotSessionManager.this.session
                                        .request(request)
                                        .withEndpoint(device.getEndpoint())
                                        .withTimeout((long) 1000)
                                        .withPriority(0)
                                        .execute();

                                logger.logInfo("SessionWatcher", Intrinsics.stringPlus("<<<<<<<<<<<<<<<<<<<<<<check session:", result));
                                // A 401 or 411 from any device makes this pass end with a login.
                                if (result.getCode() == 401 || result.getCode() == 411) {
                                    IotSessionManager.this.loggedOut = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Registration runs for each enabled device on every pass, even when the
                        // heartbeat threw; register returns at once when the device is already
                        // registered.
                        if (device.isEnabled()) {
                            IotSessionManager.this.register(device);
                        }
                    }

                    if (IotSessionManager.this.loggedOut) {
                        IotSessionManager.this.login();
                    }

                    Thread.sleep((long) 500);
                }
            } catch (InterruptedException e) {
                // An interruption ends the thread by rethrowing the InterruptedException,
                // unchecked, out of run.
                throw rethrow(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable leaves unchanged.
            // The RuntimeException return type lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }
}
