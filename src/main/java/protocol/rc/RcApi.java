/*
 * Declares the RC requests, and @AdapterBinding sends each call through RcCallAdapterFactory. The
 * factory turns @CommandCode into the request id and @RcParam into both the type and the process
 * of an RcRequest. No @XAPHead is used here. Commands 0x21 and 0x24 use RcParam 0x6; all the
 * others use 0x1.
 */
package protocol.rc;

import com.ralranix.session.protocol.rc.model.RCDeviceInfoParam;
import com.ralranix.session.protocol.rc.model.RCKeyMessage;
import com.ralranix.session.protocol.rc.model.RCMeshPairInfo;
import com.ralranix.session.protocol.rc.model.RCModuleInfo;
import com.ralranix.session.protocol.rc.model.RCSetPairModeResult;
import com.ralranix.session.protocol.rc.model.RCStatusData;
import com.ralranix.session.protocol.rc.model.RcGateWayStatus;
import com.ralranix.session.protocol.rc.model.RcMacResult;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.annotation.IndexFlag;
import protocol.rc.annotation.RcParam;

@AdapterBinding(RcCallAdapterFactory.class)
public interface RcApi {
  @CommandCode(value = 0x24)
  @RcParam(value = 0x6)
  RcRequest<RcMacResult> getMacAddress();

  @CommandCode(value = 0x21)
  @RcParam(value = 0x6)
  RcRequest<RcGateWayStatus> getGatewayStatus();

  @CommandCode(value = 0x5)
  @RcParam(value = 0x1)
  RcRequest<RCModuleInfo> getModuleInfo(@IndexFlag int index);

  /**
   * setMeshPair and setDeviceInfo yield a Boolean rather than a model type.
   */
  @CommandCode(value = 0x2)
  @RcParam(value = 0x1)
  RcRequest<Boolean> setMeshPair(RCMeshPairInfo meshPair);

  @CommandCode(value = 0x3)
  @RcParam(value = 0x1)
  RcRequest<Boolean> setDeviceInfo(RCDeviceInfoParam deviceInfo);

  @CommandCode(value = 0x6)
  @RcParam(value = 0x1)
  RcRequest<RCStatusData> getStatusData();

  @CommandCode(value = 0x1)
  @RcParam(value = 0x1)
  RcRequest<RCSetPairModeResult> setPairMode(@IndexFlag int index);

  @CommandCode(value = 0x4)
  @RcParam(value = 0x1)
  RcRequest<RCKeyMessage> getKeyMessage();
}
