package survey.protocol.f8;

import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.BottomRadarStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCDataReply;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCModuleData;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCModuleParam;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FcPowerStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.SetEmulatorParams;
import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryParam;
import com.ralranix.session.protocol.f8.model.F8SteerControlResult;
import com.ralranix.session.protocol.f8.model.F8SteerMode;
import com.ralranix.session.protocol.f8.model.F8SteerStatus;
import com.ralranix.session.protocol.f8.model.F8SteerStepAngleParam;
import com.ralranix.session.protocol.f8.model.F8TestModeResult;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.annotation.SequenceFlag;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;

/**
 * A command code is unique only together with its F8 group code. Most requests use group 0x01, and
 * the steering requests use 0x1B.
 */
@AdapterBinding(F8CommandFactory.class)
public interface F8Api {

    /**
     * 获取底部雷达状态
     * 代码: 0x33
     * 详情请见 [BottomRadarStatus]
     *
     * @param bottomRadarStatus 底部雷达状态实例
     * @return 底部雷达状态
     */
    @CommandCode(0x33)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<BottomRadarStatus> getBottomRadarStatus(BottomRadarStatus bottomRadarStatus);

    /**
     * Helper that fills in an omitted bottomRadarStatus before delegating to getBottomRadarStatus.
     */
    final class BottomRadarDefaults {
        public static F8Request getBottomRadarStatus(F8Api f8Api, BottomRadarStatus bottomRadarStatus, int mask, Object marker) {
            // Any non-null last argument is rejected with UnsupportedOperationException, so
            // callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBottomRadarStatus");
            }
            // Only bit 0 of mask is checked. With mask = 1, any given value is replaced by a new
            // BottomRadarStatus(). With mask = 0, the argument is passed through unchanged, null
            // included.
            if ((mask & 1) != 0) {
                bottomRadarStatus = new BottomRadarStatus();
            }
            return f8Api.getBottomRadarStatus(bottomRadarStatus);
        }
    }

    /**
     * 获取飞控模块数据
     * 代码: 0x10
     *
     * @param param 参数
     * @return fc模块数据
     */
    @CommandCode(0x10)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<FCModuleData> getFcModuleData(FCModuleParam param);

    /**
     * 获取电池信息
     * 代码: 0x14
     *
     * @param param 参数
     * @return 电池信息
     */
    @CommandCode(0x14)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<F8BatteryInfoStatus> getBatteryInfo(F8BatteryParam param);

    /**
     * 获取电源状态
     * 代码: 0x15
     * 详情请见 [FcPowerStatus]
     *
     * @return 电源状态
     */
    @CommandCode(0x15)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<FcPowerStatus> getFcPowerStatus();

    /**
     * 获取飞控数据
     * 代码: 0x04
     * 详情请见 [FCDataReply]
     *
     * @return 飞控数据
     */
    @CommandCode(0x04)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<FCDataReply> getFcDataReply();

    /**
     * 获取测试模式
     * 代码: 0xF1
     *
     * @return 测试模式
     */
    @CommandCode(0xF1)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<F8TestModeResult> getTestMode(@SequenceFlag int readOnly);

    /**
     * 设置开关
     * 代码: 0x16
     *
     * @return 结果
     */
    @CommandCode(0x16)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<Boolean> setSwitch(@SequenceFlag int command);

    /**
     * 获取转向状态
     * 代码: 0x08
     * 详情请见 [F8SteerStatus]
     *
     * @return 转向状态
     */
    @CommandCode(0x08)
    @app.iot.session.command.f8.annotation.TargetType(0x1B)
    F8Request<F8SteerStatus> getSteerStatus();

    /**
     * 获取转向控制器状态
     * 代码: 0x07
     * 详情请见 [F8SteerControlResult]
     *
     * @return 控制器状态
     */
    @CommandCode(0x07)
    @app.iot.session.command.f8.annotation.TargetType(0x1B)
    F8Request<F8SteerControlResult> getSteerControl();

    /**
     * 设置转向步进角度
     * 代码: 0x06
     * 详情请见 [F8SteerControlResult]
     *
     * @return 控制器状态
     */
    @CommandCode(0x06)
    @app.iot.session.command.f8.annotation.TargetType(0x1B)
    F8Request<F8SteerControlResult> setSteerStepAngle(F8SteerStepAngleParam param);

    /**
     * 设置转向控制模式
     * 代码: 0x03
     * 参阅 [F8SteerMode]
     *
     * @return 结果
     */
    @CommandCode(0x03)
    @app.iot.session.command.f8.annotation.TargetType(0x1B)
    F8Request<Boolean> setSteerMode(F8SteerMode mode);

    /**
     * 设置模拟器参数
     * 代码: 0x2c
     * 参阅 [SetEmulatorParams]
     *
     * @return 结果
     */
    @CommandCode(0x2c)
    @app.iot.session.command.f8.annotation.TargetType(0x01)
    F8Request<Boolean> setEmulatorParams(SetEmulatorParams param);
}
