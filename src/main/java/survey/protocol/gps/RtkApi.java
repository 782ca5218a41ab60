package survey.protocol.gps;

import com.ralranix.agri.v4.survey.air.session.protocol.gps.model.RTKStatusResult;
import com.ralranix.agri.v4.survey.air.session.protocol.gps.model.SetRTKConfigData;

import f.n.j.annotation.AdapterBinding;
import session.annotation.CommandCode;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;

/**
 * Both RTK requests share F8 group code 3. setRtkConfig replies with only a Boolean, while
 * getRtkStatus replies with a status model.
 */
@AdapterBinding(F8CommandFactory.class)
public interface RtkApi {
    @CommandCode(2)
    @session.protocol.f8.annotation.CommandCode(3)
    F8Request<Boolean> setRtkConfig(SetRTKConfigData data);


    @CommandCode(23)
    @session.protocol.f8.annotation.CommandCode(3)
    F8Request<RTKStatusResult> getRtkStatus();
}
