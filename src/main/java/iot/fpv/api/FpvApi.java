/*
 * Declares two FPV requests that share XAP head value 0x2004 and differ by command code: 0x06
 * reads device info, and 0x07 sets the configuration.
 */
package iot.fpv.api;

import com.ralranix.session.protocol.fpv.model.FpvDevInfo;
import com.ralranix.session.protocol.fpv.model.FpvSetConfigResult;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;
import app.xap.core.XapRequest;

public interface FpvApi {

    @XAPHead(0x2004)
    @CommandCode(0x07)
    XapRequest<FpvSetConfigResult> setConfig(@ReadOnlyFlag long bitFlags);

    @XAPHead(0x2004)
    @CommandCode(0x06)
    XapRequest<FpvDevInfo> getDevInfo();
}
