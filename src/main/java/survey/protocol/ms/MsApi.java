/*
 * Declares five requests under XAP head 0x2003 that use command codes 1 to 5, which are not
 * declared in numeric order. Each code maps to one method, and some methods take an MsParam or
 * MsConfig as their payload.
 */
package survey.protocol.ms;

import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsActionState;
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsConfig;
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsParam;
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskInfo;
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskState;
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskStates;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface MsApi {
    @XAPHead(0x2003)
    @CommandCode(0x01)
    XapRequest<MsTaskInfo> getMsTaskInfo();

    @XAPHead(0x2003)
    @CommandCode(0x03)
    XapRequest<MsTaskState> getMsTaskState();

    @XAPHead(0x2003)
    @CommandCode(0x02)
    XapRequest<MsTaskStates> getMsTaskStates(MsParam msParam);

    /**
     * The configuring call (code 5) and the reading call below (code 4) both reply with
     * MsActionState, so the reply type does not show which command produced it.
     */
    @XAPHead(0x2003)
    @CommandCode(0x05)
    XapRequest<MsActionState> setMsActionConfig(MsConfig msConfig);

    @XAPHead(0x2003)
    @CommandCode(0x04)
    XapRequest<MsActionState> getMsActionState(MsParam msParam);
}
