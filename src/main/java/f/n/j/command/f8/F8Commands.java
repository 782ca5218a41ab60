/*
 * Declares the F8 commands a caller can issue, one method each. AdapterBinding names
 * F8CommandFactory, whose applyAnnotations turns each method's CommandCode into the request's
 * commandId and its TargetType into both toType and length. The type argument of each returned
 * F8Request is the result type that createFrame stores on the request. Argument objects and the
 * flagged int parameters supply the payload bytes passed to createFrame.
 */
package f.n.j.command.f8;

import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryParam;
import com.ralranix.session.protocol.f8.model.F8Command0x19;
import com.ralranix.session.protocol.f8.model.F8FCModulesInfo;
import com.ralranix.session.protocol.f8.model.F8FCStatus;
import com.ralranix.session.protocol.f8.model.F8OpticalFlowResult;
import com.ralranix.session.protocol.f8.model.F8PowerStatus;
import com.ralranix.session.protocol.f8.model.F8RTKStatus;
import com.ralranix.session.protocol.f8.model.F8SetEmulatorParams;
import com.ralranix.session.protocol.f8.model.F8SetRTKConfigParam;
import com.ralranix.session.protocol.f8.model.F8SteerControlResult;
import com.ralranix.session.protocol.f8.model.F8SteerMode;
import com.ralranix.session.protocol.f8.model.F8SteerStepAngleParam;
import com.ralranix.session.protocol.f8.model.F8SteeringGearParam;
import com.ralranix.session.protocol.f8.model.F8SteeringGearResult;
import com.ralranix.session.protocol.f8.model.F8TestModeResult;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.annotation.IndexFlag;
import f.n.j.annotation.SequenceFlag;
import app.iot.session.command.f8.annotation.TargetType;

@AdapterBinding(F8CommandFactory.class)
public interface F8Commands {
    /**
     * Target type 22 appears only here. setRtkConfig and getRtkStatus use 3, setSteerStep,
     * setSteerMode and getSteerControl use 27, and every other method uses 1.
     */
    @TargetType(22)
    @CommandCode(1)
    F8Request<F8OpticalFlowResult> getOpticalFlow();

    @TargetType(3)
    @CommandCode(2)
    F8Request<Boolean> setRtkConfig(F8SetRTKConfigParam configParam);

    @TargetType(1)
    @CommandCode(21)
    F8Request<F8SteeringGearResult> getSteeringGear(F8SteeringGearParam gearParam);

    @TargetType(1)
    @CommandCode(25)
    F8Request<F8Command0x19> getCommand0x19();

    @TargetType(1)
    @CommandCode(16)
    F8Request<F8FCModulesInfo> getFcModules(@IndexFlag int idx,@IndexFlag int idx2);

    @TargetType(1)
    @CommandCode(20)
    F8Request<F8BatteryInfoStatus> getBatteryInfo(F8BatteryParam param);

    @TargetType(1)
    @CommandCode(44)
    F8Request<Boolean> setEmulator(F8SetEmulatorParams params);

    @TargetType(1)
    @CommandCode(4)
    F8Request<F8FCStatus> getFcStatus();

    @TargetType(27)
    @CommandCode(6)
    F8Request<F8SteerControlResult> setSteerStep(F8SteerStepAngleParam param);

    @TargetType(1)
    @CommandCode(21)
    F8Request<F8PowerStatus> getPowerStatus();

    /**
     * Code 241 is larger than 63 but still fits, because the command code travels in F8Request's
     * one-byte commandId slot inside the payload, not in the frame's 6-bit cmd field.
     */
    @TargetType(1)
    @CommandCode(241)
    F8Request<F8TestModeResult> getTestMode(@SequenceFlag int code);

    @TargetType(27)
    @CommandCode(3)
    F8Request<Boolean> setSteerMode(F8SteerMode mode);

    @TargetType(3)
    @CommandCode(23)
    F8Request<F8RTKStatus> getRtkStatus();

    @TargetType(27)
    @CommandCode(7)
    F8Request<F8SteerControlResult> getSteerControl();

    @TargetType(1)
    @CommandCode(22)
    F8Request<Boolean> idleTest(@SequenceFlag int motorMask);
}
