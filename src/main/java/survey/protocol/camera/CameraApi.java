/*
 * Declares camera commands as interface methods. Each method pairs a command code with target type
 * 14, takes a request model as its payload and returns an F8Request typed with the matching result
 * model. The interface-level binding names F8CommandFactory, and callers get a request object back
 * rather than a finished result.
 */
package survey.protocol.camera;

import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraConfigResult;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.CameraStatusResult;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.GetCameraStatusData;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryData;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendBoundaryResult;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigData;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SendXConfigResult;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.SetRouteCameraConfigData;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.TakePhotoData;
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.TakePhotoResult;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;

@AdapterBinding(F8CommandFactory.class)
public interface CameraApi {
    @CommandCode(1)
    @app.iot.session.command.f8.annotation.TargetType(14)
    F8Request<CameraConfigResult> setRouteCameraConfig(SetRouteCameraConfigData setRouteCameraConfigData);

    @CommandCode(2)
    @app.iot.session.command.f8.annotation.TargetType(14)
    F8Request<TakePhotoResult> takePhoto(TakePhotoData takePhotoData);

    /**
     * Command codes identify each command and do not follow declaration order: sendBoundary is 20
     * while sendXConfig below is 19.
     */
    @CommandCode(20)
    @app.iot.session.command.f8.annotation.TargetType(14)
    F8Request<SendBoundaryResult> sendBoundary(SendBoundaryData boundaryData);

    @CommandCode(19)
    @app.iot.session.command.f8.annotation.TargetType(14)
    F8Request<SendXConfigResult> sendXConfig(SendXConfigData sendXConfigData);

    /**
     * Unlike the other status-style calls in this code, reading camera status still takes a
     * request model as its payload.
     */
    @CommandCode(28)
    @app.iot.session.command.f8.annotation.TargetType(14)
    F8Request<CameraStatusResult> getCameraStatus(GetCameraStatusData getCameraStatusData);
}
