package app.motor.api;

import com.ralranix.agri.v4.survey.air.session.protocol.rover.model.MotorInfo;

import app.iot.session.command.f8.annotation.TargetType;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;

/**
 * Motor status of the flight controller (F8 group 0x01, code 0x15: the emulator's motor block).
 */
@AdapterBinding(F8CommandFactory.class)
public interface MotorApi {
    @CommandCode(0x15)
    @TargetType(0x01)
    F8Request<MotorInfo> motorInfo(MotorInfo motorInfo);
}
