/*
 * Declares two battery queries sent as F8 requests: command code 16 takes a BatteryQuery and
 * yields a BatteryPack, and command code 20 takes an F8BatteryParam and yields an
 * F8BatteryInfoStatus; both use target type 1.
 */
package agri.battery.api;

import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryParam;

import agri.battery.model.BatteryPack;
import agri.battery.model.BatteryQuery;

import f.n.j.annotation.AdapterBinding;
import f.n.j.annotation.CommandCode;
import f.n.j.command.f8.F8CommandFactory;
import f.n.j.command.f8.F8Request;
import app.iot.session.command.f8.annotation.TargetType;

@AdapterBinding(F8CommandFactory.class)
public interface BatteryService {
    @CommandCode(16)
    @TargetType(1)
    F8Request<BatteryPack> queryBatteryPack(BatteryQuery batteryQuery);

    @CommandCode(20)
    @TargetType(1)
    F8Request<F8BatteryInfoStatus> queryBatteryInfo(F8BatteryParam f8BatteryParam);
}
