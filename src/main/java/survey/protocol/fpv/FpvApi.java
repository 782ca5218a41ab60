/*
 * Declares two requests under XAP head 0x2004, one returning FPV status and one returning device
 * info.
 */
package survey.protocol.fpv;

import com.ralranix.agri.v4.survey.air.session.protocol.fpv.model.FpvDevInfo;
import com.ralranix.agri.v4.survey.air.session.protocol.fpv.model.FpvStatus;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;
import app.xap.core.XapRequest;

public interface FpvApi {
    @XAPHead(0x2004)
    @CommandCode(0x07)
    XapRequest<FpvStatus> getFpvStatus(@ReadOnlyFlag long readOnly);

    @XAPHead(0x2004)
    @CommandCode(0x06)
    XapRequest<FpvDevInfo> getFpvDevInfo();
}
