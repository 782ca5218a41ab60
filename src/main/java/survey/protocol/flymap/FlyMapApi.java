/*
 * Declares request methods that share XAP head 0x2002. Only the command code tells the commands
 * apart, and each method returns an XapRequest typed with its reply model.
 */
package survey.protocol.flymap;

import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapInfo;
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapNotify;
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapResult;
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapTime;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface FlyMapApi {
    @XAPHead(0x2002)
    @CommandCode(0x01)
    XapRequest<FlyMapInfo> getFlyMapInfo(FlyMapTime flyMapTime);

    /**
     * Codes 3 and 2 both return FlyMapNotify, so the reply type alone does not show which command
     * was sent.
     */
    @XAPHead(0x2002)
    @CommandCode(0x03)
    XapRequest<FlyMapNotify> getFlyMapNotify();

    @XAPHead(0x2002)
    @CommandCode(0x02)
    XapRequest<FlyMapNotify> getFlyMapEvents();

    @XAPHead(0x2002)
    @CommandCode(0x05)
    XapRequest<FlyMapResult> setFlyMapStatus(FlyMapStatus flyMapStatus);

    /**
     * The reply here is typed as a plain String rather than a model class.
     */
    @XAPHead(0x2002)
    @CommandCode(0x999)
    XapRequest<String> getFlyMapText();
}
