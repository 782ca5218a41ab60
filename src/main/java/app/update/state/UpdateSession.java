/*
 * Mutable record of one device update. It holds the device key and its transport address, the
 * model, version and product type, several progress and status objects, and step counters. The
 * shared instance lives in UpdateStateHolder, and ErrorMessages reads currentStep and the model
 * from it, so these fields also change labels shown elsewhere. reset clears everything for a new
 * session, while resetProgress clears only per-run state.
 */
package app.update.state;

import agri.update.fileinfo.FileInfo;

import f.n.j.endpoint.EmptyAddress;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.transport.Address;
import app.update.util.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import xnet.device.state.Acs2Status;
import xnet.device.state.DeviceProgress;
import xnet.device.state.DeviceTrafficState;
import xnet.device.state.FirmwareAppManager;
import xnet.device.state.XNetState;

public final class UpdateSession {

    public String sessionKey = "";

    /**
     * The key starts empty and the transport starts as an EmptyAddress. setSessionKey replaces
     * both together.
     */
    public Address transport = new EmptyAddress();

    public String model = "";

    public String version = "";

    public int productType;

    public FirmwareAppManager primaryProgress = new FirmwareAppManager();

    public FirmwareAppManager secondaryProgress = new FirmwareAppManager();

    public DeviceProgress verifyState = new DeviceProgress();

    public FileInfo deviceConfig = new FileInfo();

    public XNetState transferState = new XNetState();

    public Acs2Status updateTask = new Acs2Status();

    public DeviceTrafficState resultHolder = new DeviceTrafficState();

    /**
     * ErrorMessages reads this for modules 0x0A and 0x0A20: values 1 and 2 pick separate names,
     * and any other value, including the initial 0, picks the combined one.
     */
    public int currentStep;

    public boolean startupUpgrade;

    public int completedSteps;

    public int totalSteps;


    public final int getTotalSteps() {
        return this.totalSteps;
    }

    public final int getCompletedSteps() {
        return this.completedSteps;
    }

    public final  Acs2Status getUpdateTask() {
        return this.updateTask;
    }

    public final  FirmwareAppManager getPrimaryProgress() {
        return this.primaryProgress;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final  DeviceProgress getVerifyState() {
        return this.verifyState;
    }

    public final String getVersion() {
        return this.version;
    }

    public final int getProductType() {
        return this.productType;
    }

    public final DeviceTrafficState getResultHolder() {
        return this.resultHolder;
    }

    public final String getModel() {
        return this.model;
    }

    public final  Address getTransport() {
        return this.transport;
    }

    public final FileInfo getDeviceConfig() {
        return this.deviceConfig;
    }

    public final void setSecondaryProgress(FirmwareAppManager firmwareAppManager) {
        Intrinsics.checkNotNullParameter(firmwareAppManager, "<set-?>");
        this.secondaryProgress = firmwareAppManager;
    }

    public final FirmwareAppManager getSecondaryProgress() {
        return this.secondaryProgress;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final boolean isStartupUpgrade() {
        return this.startupUpgrade;
    }

    /**
     * Every change writes a log line, including the one made from reset.
     */
    public final void setStartupUpgrade(boolean startupUpgrade) {
        this.startupUpgrade = startupUpgrade;
        ExtensionsKt.writeLog(this, Intrinsics.stringPlus("startupgrade = ", startupUpgrade));
    }

    public final XNetState getTransferState() {
        return this.transferState;
    }

    /**
     * Case-sensitive prefix test on the model. "ACS2-X" counts, but "acs2" or the empty initial
     * model does not. The result decides the control group label in ErrorMessages.
     */
    public final boolean isAcs2() {
        return StringsKt.startsWith(this.model, "ACS2", false);
    }

    /**
     * Full clear for a new session. It writes one log line itself, and setStartupUpgrade writes a
     * second, so each reset leaves two startup-upgrade entries. The key, transport, model,
     * version, product type and device config are kept.
     */
    public final void reset() {
        this.primaryProgress.resetAll();
        this.secondaryProgress.resetAll();
        this.resultHolder.reset();
        this.verifyState.reset();
        this.updateTask.reset();
        this.transferState.reset();
        ExtensionsKt.writeLog(this, "startupgrade = from reset");
        setStartupUpgrade(false);
        this.completedSteps = 0;
        this.totalSteps = 0;
        this.currentStep = 0;
    }

    /**
     * Lighter clear between runs. It zeroes the verify, task and transfer state and the three
     * counters, but keeps primary and secondary progress, the result holder and the
     * startup-upgrade flag.
     */
    public final void resetProgress() {
        this.verifyState.reset();
        this.updateTask.reset();
        this.transferState.reset();
        this.completedSteps = 0;
        this.totalSteps = 0;
        this.currentStep = 0;
    }

    public final void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public final void setCompletedSteps(int completedSteps) {
        this.completedSteps = completedSteps;
    }

    /**
     * A new DeviceAddress is built from the key before the key is stored, so after this setter the
     * transport always matches the key.
     */
    public final void setSessionKey(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.transport = new DeviceAddress(value);
        this.sessionKey = value;
    }

    public final void setVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final void setProductType(int productType) {
        this.productType = productType;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setDeviceConfig(FileInfo fileInfo) {
        Intrinsics.checkNotNullParameter(fileInfo, "<set-?>");
        this.deviceConfig = fileInfo;
    }
}
