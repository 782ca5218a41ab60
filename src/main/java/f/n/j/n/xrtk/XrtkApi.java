/*
 * Declares the XRTK device queries, each returning an XrtkCommand typed by its result, with the
 * command byte taken from @CommandCode.
 */
package f.n.j.n.xrtk;

import com.ralranix.session.protocol.xrtk.model.XRTKConfig;
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKKeyDeviceStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKRemoteStationInfo;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;

@AdapterBinding(value = XrtkCommandFactory.class)
public interface XrtkApi {
    @CommandCode(0x04)
    public XrtkCommand<XRTKConfig> getConfig();

    /**
     * Shares code 0x04 with getConfig, so only the parameter and the Boolean result tell the two
     * apart.
     */
    @CommandCode(0x04)
    public XrtkCommand<Boolean> setConfig(XRTKConfig config);

    @CommandCode(0x02)
    public XrtkCommand<XRTKDeviceStatus> getDeviceStatus();

    @CommandCode(0x07)
    public XrtkCommand<XRTKRemoteStationInfo> getRemoteStationInfo();

    @CommandCode(0x31)
    public XrtkCommand<XRTKKeyDeviceStatus> getKeyDeviceStatus();
}
