/*
 * Declares the XNet requests as an interface. Each method carries a command code and an XAP head
 * value of 0x01, and returns an XapRequest typed by the reply model it expects. Registration,
 * heartbeat and page queries take a parameter object, while the node, status and app-list queries
 * take none.
 */
package f.n.j.n.xnet;

import com.ralranix.session.protocol.xap.annotations.XAPHead;
import com.ralranix.session.protocol.xnet.model.XNetAppList;
import com.ralranix.session.protocol.xnet.model.XNetAppPageList;
import com.ralranix.session.protocol.xnet.model.XNetAppPageParam;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;
import com.ralranix.session.protocol.xnet.model.XNetNodeResult;
import com.ralranix.session.protocol.xnet.model.XNetRegister;
import com.ralranix.session.protocol.xnet.model.XNetRegisterResult;
import com.ralranix.session.protocol.xnet.model.XNetStatus;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface XnetApi {

    @CommandCode(0x0001)
    @XAPHead(0x01)
    XapRequest<XNetRegisterResult> register(XNetRegister param);

    @CommandCode(0x0002)
    @XAPHead(0x01)
    XapRequest<Boolean> heartbeat(XNetHeartbeat param);

    @CommandCode(0x0003)
    @XAPHead(0x01)
    XapRequest<XNetNodeResult> getNodes();

    @CommandCode(0x0004)
    @XAPHead(0x01)
    XapRequest<XNetStatus> getStatus();

    /**
     * App queries use codes in the 0x01xx range, while the session calls sit at 0x0001 to 0x0004.
     */
    @CommandCode(0x0101)
    @XAPHead(0x01)
    XapRequest<XNetAppList> getAppList();

    @CommandCode(0x0108)
    @XAPHead(0x01)
    XapRequest<XNetAppPageList> getAppPages(XNetAppPageParam param);
}
