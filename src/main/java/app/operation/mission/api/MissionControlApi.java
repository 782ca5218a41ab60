/*
 * Declares one call that takes a TpsMissionFile and returns an XapRequest for a
 * TpsMissionControlResult; annotations set its header and command code.
 */
package app.operation.mission.api;

import com.ralranix.session.protocol.tps.model.TpsMissionControlResult;
import com.ralranix.session.protocol.tps.model.TpsMissionFile;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface MissionControlApi {
    @XAPHead(4098)
    @CommandCode(4096)
    XapRequest<TpsMissionControlResult> sendMissionControl(TpsMissionFile tpsMissionFile);
}
