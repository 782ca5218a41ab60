/*
 * Describes device upgrade commands as interface methods. Each is annotated with XAPHead value 1
 * and a command code, and each returns an XapRequest typed by its reply model. The request models
 * in the model package (XNetDownRequest, XNetInstallRequest, XNetNewAppRequest) encode themselves
 * through getBuffer, while reply models such as XNetDownReply, XNetInstallReply and XNetStatus2
 * fill themselves through setBuffer. Command codes do not follow declaration order: sendInstall
 * uses 0x0102, while sendDown uses 0x0104.
 */
package app.update.xnet.api;

import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetAppList;
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetNewAppList;
import com.ralranix.session.protocol.xap.annotations.XAPHead;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;
import com.ralranix.session.protocol.xnet.model.XNetRegister;
import com.ralranix.session.protocol.xnet.model.XNetRegisterResult;

import app.update.xnet.model.XNetDownReply;
import app.update.xnet.model.XNetDownRequest;
import app.update.xnet.model.XNetInstallReply;
import app.update.xnet.model.XNetInstallRequest;
import app.update.xnet.model.XNetNewAppRequest;
import app.update.xnet.model.XNetStatus2;
import app.xap.core.XapRequest;
import f.n.j.annotation.CommandCode;

/**
 * 设备升级api类
 */
public interface XNetUpdateApi {
    @XAPHead(1)
    @CommandCode(0x0001)
    XapRequest<XNetRegisterResult> register(XNetRegister register);

    /**
     * Heartbeat command 0x0002; its reply is typed as Boolean.
     */
    @XAPHead(1)
    @CommandCode(0x0002)
    XapRequest<Boolean> sendHeartbeat(XNetHeartbeat heartbeat);

    /**
     * 查询设备信息
     */
    @XAPHead(1)
    @CommandCode(0x0004)
    XapRequest<XNetStatus2> getStatus();

    @XAPHead(1)
    @CommandCode(0x0101)
    XapRequest<XNetAppList> getAppList();

    /**
     * 发送下载请求
     */
    @XAPHead(1)
    @CommandCode(0x0104)
    XapRequest<XNetDownReply> sendDown(XNetDownRequest downRequest);


    /**
     * 获取下载结果
     */
    @XAPHead(1)
    @CommandCode(0x0103)
    XapRequest<XNetDownReply> getDownResult();

    /**
     * 发送升级请求
     */
    @XAPHead(1)
    @CommandCode(0x0102)
    XapRequest<XNetDownReply> sendInstall(XNetInstallRequest installRequest);


    /**
     * 获取升级结果
     */
    @XAPHead(1)
    @CommandCode(0x0105)
    XapRequest<XNetInstallReply> getInstallResult();

    /**
     * Sends offset and count from XNetNewAppRequest as two 16-bit values.
     */
    @XAPHead(1)
    @CommandCode(0x0108)
    XapRequest<XNetNewAppList> getNewAppList(XNetNewAppRequest request);
}
