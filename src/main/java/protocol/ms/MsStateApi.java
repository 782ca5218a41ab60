/*
 * Declares one request with XAP head 0x2003 and command code 0x6 that takes an MsUser and yields
 * an MsState.
 */
package protocol.ms;

import com.ralranix.session.protocol.ms.model.MsState;
import com.ralranix.session.protocol.ms.model.MsUser;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface MsStateApi {
  @XAPHead(0x2003)
  @CommandCode(0x6)
  XapRequest<MsState> fetchMsState(MsUser user);
}
