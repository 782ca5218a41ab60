/*
 * Declares the gateway commands a caller can issue, one method each. Every method carries XAPHead
 * 4101 and a CommandCode value. Each returns an XapRequest typed to the model class the reply is
 * expected to hold: gateway status, pairing result, MAC result or one of the two SIM results. Only
 * pair, setCurrentSim and setPrioritySim take a parameter object.
 */
package f.n.j.command.dls;

import com.ralranix.session.protocol.dls.model.CurrentSimParam;
import com.ralranix.session.protocol.dls.model.CurrentSimResult;
import com.ralranix.session.protocol.dls.model.GateWayStatus;
import com.ralranix.session.protocol.dls.model.MacResult;
import com.ralranix.session.protocol.dls.model.ParingInfo;
import com.ralranix.session.protocol.dls.model.ParingResult;
import com.ralranix.session.protocol.dls.model.PrioritySimParam;
import com.ralranix.session.protocol.dls.model.PrioritySimResult;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface DlsCommands {
    @XAPHead(4101)
    @CommandCode(1)
    XapRequest<GateWayStatus> queryGateWayStatus();

    @XAPHead(4101)
    @CommandCode(2)
    XapRequest<ParingResult> pair(ParingInfo paringInfo);

    @XAPHead(4101)
    @CommandCode(4)
    XapRequest<MacResult> queryMac();

    @XAPHead(4101)
    @CommandCode(10)
    XapRequest<CurrentSimResult> setCurrentSim(CurrentSimParam currentSimResult);

    @XAPHead(4101)
    @CommandCode(10)
    XapRequest<PrioritySimResult> setPrioritySim(PrioritySimParam simParam);
}
