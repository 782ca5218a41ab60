/*
 * Declares two F8 commands for target type 3. Code 2 sends an RTK configuration and returns only a
 * Boolean. Code 23 reads back an RTKStatusResult.
 */
package survey.protocol.gps;

import com.ralranix.agri.v4.survey.air.session.protocol.gps.model.RTKStatusResult;
import com.ralranix.agri.v4.survey.air.session.protocol.gps.model.SetRTKConfigData;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;

@AdapterBinding(F8CommandFactory.class)
public interface RtkApi {
    @CommandCode(2)
    @app.iot.session.command.f8.annotation.TargetType(3)
    F8Request<Boolean> setRtkConfig(SetRTKConfigData data);


    @CommandCode(23)
    @app.iot.session.command.f8.annotation.TargetType(3)
    F8Request<RTKStatusResult> getRtkStatus();
}
