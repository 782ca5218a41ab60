/*
 * Looks up whether a device can be added, using its serial number and the phone's last known
 * location, and turns the answer into a DeviceBindInfo or a typed exception. execute3 makes one
 * blocking call to the device status API and unwraps the response to its body. It copies the
 * body's fields into a new DeviceBindInfo, then checks the server's flags in a fixed order. The
 * result is returned only when the server says the device can be created; every other outcome is
 * thrown.
 */
package app.device.bind;

import com.ralranix.agri.v4.operation.device.add.exception.DeviceActivatedException;
import com.ralranix.agri.v4.operation.device.add.exception.DeviceAuthFailException;
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException;
import com.ralranix.agri.v4.operation.device.add.exception.DeviceSelfBindException;
import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.device.api.exception.ApiAuthFailException;
import com.ralranix.agri.v4.operation.device.api.exception.ApiException;
import com.ralranix.agri.v4.operation.device.api.model.DeviceStatusBean;
import com.ralranix.http.exception.HttpException;
import com.ralranix.support.executor.SingleTask;

import app.device.api.AgriApi;
import app.device.api.DeviceApi;
import app.device.bind.model.DeviceBindInfo;
import app.net.api3.ResponseUnwrapper;
import app.resource.ServiceRegistry;
import location.client.LocationInfo;

import java.io.IOException;

import retrofit2.Response;

public final class DeviceBindTask extends SingleTask<DeviceBindInfo> {
    public final String sn;
    public DeviceBindTask(String sn) {
        this.sn = sn;
    }

    @Override
    public DeviceBindInfo execute3() throws DeviceActivatedException,
            DeviceAuthFailException, DeviceOffLineException, DeviceSelfBindException,
            ApiAuthFailException, ApiException, HttpException, IOException {

        DeviceApi deviceApi = AgriApi.INSTANCE.getDeviceApi();
        // The location is used with no null check, so this step needs a last known location.
        // Longitude is passed before latitude in the call below.
        LocationInfo location = ServiceRegistry.INSTANCE.getLocationManager().getLastLocation();
        Response<AgriApiResult<DeviceStatusBean>> response = deviceApi.searchDeviceStatus(this.sn,
            location.getLongitude(), location.getLatitude()).execute();
        DeviceStatusBean deviceInfo = ResponseUnwrapper.INSTANCE.unwrap(response).getNotNullBody();

        // Built before the checks so that the offline and region exceptions can hand the device
        // details back to the caller.
        DeviceBindInfo deviceBindInfo = new DeviceBindInfo();
        deviceBindInfo.setDevId(deviceInfo.getDev_id());
        deviceBindInfo.setSerialNumber(deviceInfo.getSerial_number());
        deviceBindInfo.setOwnerGuid(deviceInfo.getOwner_guid());
        deviceBindInfo.setName(deviceInfo.getName());
        deviceBindInfo.setModel(deviceInfo.getModel());
        deviceBindInfo.setModelName(deviceInfo.getModel_name());
        deviceBindInfo.setModelLogoUrl(deviceInfo.getModel_logo_url());
        deviceBindInfo.setFirstActivateGuid(deviceInfo.getFirst_activate_guid());
        deviceBindInfo.setLastTimeOwnerGuid(deviceInfo.getLast_time_owner_guid());
        deviceBindInfo.setProduction(deviceInfo.getProduction());

        // The checks run in priority order, so a device that is both bound and offline reports
        // 1002, not 1005. Codes 1001 and 1002 carry no DeviceBindInfo.
        if(!deviceInfo.getCan_create()) {
            if(deviceInfo.is_self_repeat_binding()) {
                throw new DeviceSelfBindException(1001,
                        "device is bind");
            }else if(deviceInfo.is_binding()) {
                throw new DeviceActivatedException(1002,
                        "device is activated");
            }else if(!deviceInfo.is_online()) {
                throw new DeviceOffLineException(1005,
                        "device is offline", deviceBindInfo);
            }else if(!deviceInfo.is_in_the_region()) {
                throw new DeviceAuthFailException(1003,
                        "try again by closing to the device", deviceBindInfo);
            }else {
                throw new DeviceAuthFailException(1004,
                        "add fail ", deviceBindInfo);
            }
        }
        // Reached only when can_create is true.
        return deviceBindInfo;
    }
}
