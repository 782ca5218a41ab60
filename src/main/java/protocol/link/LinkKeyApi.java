/*
 * Declares a single request with XAP head 0x1003 and command code 0x401. It takes a uuId marked
 * @ReadOnlyFlag and yields a SetLinkKeyResult.
 */
package protocol.link;

import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import f.n.j.annotation.ReadOnlyFlag;
import protocol.link.result.SetLinkKeyResult;
import app.xap.core.XapRequest;

public interface LinkKeyApi {
  @XAPHead(0x1003)
  @CommandCode(0x401)
  XapRequest<SetLinkKeyResult> fetchLinkKeyResult(@ReadOnlyFlag long uuId);
}
