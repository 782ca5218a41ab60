/*
 * Turns a UAV's battery status into level-1, category-2 problems. A BatteryRuleSet owns a list of
 * rules: one presence rule that fires when fresh battery status reports mode 0, and bit rules that
 * each test a masked bitfield taken from a battery's getEnergyUsed value. Its checkProblem
 * refreshes every rule against the same Uav and reports a fault when at least one rule is faulty.
 * Bit rules read one battery in mode 1 and two in mode 2, and match nothing in any other mode.
 */
package app.device.alarm;

import androidx.annotation.StringRes;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.DeviceProblemDetector;
import app.device.model.Uav;
import app.operation.geometry.StringResProvider;
import app.resource.StringResources;
import app.telemetry.vehicle.UavStatus;

import java.util.ArrayList;

public final class BatteryRuleSet extends DeviceProblemDetector {
    /**
     * Rules in the order they are refreshed; checkProblem walks this list, so a rule added here is
     * updated on every check of the set.
     */
    public final ArrayList<DeviceProblemDetector> rules = new ArrayList<>();

    public BatteryRuleSet() {
        // All flag values in this list are distinct, so the problem IDs built from them never
        // collide for one device.
        rules.add(new BatteryPresenceRule(1048577L, 1048577L));
        rules.add(new BatteryBitRule(1L, 1L, StringResources.operation_battery_status_0001));
        rules.add(new BatteryBitRule(2L, 2L, StringResources.operation_battery_status_0002));
        rules.add(new BatteryBitRule(4L, 4L, StringResources.operation_battery_status_0004));
        // Rules sharing mask 48 split a two-bit field: a value of 19 gives 19 & 48 = 16 and
        // matches only this rule, 48 matches only the 48/48 rule, and 0 matches none of the three.
        rules.add(new BatteryBitRule(16L, 48L, StringResources.operation_battery_status_0010));
        rules.add(new BatteryBitRule(32L, 48L, StringResources.operation_battery_status_0020));
        rules.add(new BatteryBitRule(48L, 48L, StringResources.operation_battery_status_0030));
        // Same two-bit scheme on mask 192: the 64, 128 and 192 rules are mutually exclusive for
        // one battery.
        rules.add(new BatteryBitRule(64L, 192L, StringResources.operation_battery_status_0040));
        rules.add(new BatteryBitRule(128L, 192L, StringResources.operation_battery_status_0080));
        rules.add(new BatteryBitRule(192L, 192L, StringResources.operation_battery_status_00C0));
        rules.add(new BatteryBitRule(256L, 256L, StringResources.operation_battery_status_0100));
        rules.add(new BatteryBitRule(1024L, 1024L, StringResources.operation_battery_status_0400));
        rules.add(new BatteryBitRule(16384L, 16384L, StringResources.operation_battery_status_4000));
        rules.add(new BatteryBitRule(65536L, 65536L, StringResources.operation_battery_status_10000));
        rules.add(new BatteryBitRule(131072L, 131072L, StringResources.operation_battery_status_20000));
        rules.add(new BatteryBitRule(262144L, 262144L, StringResources.operation_battery_status_40000));
        rules.add(new BatteryBitRule(16777216L, 16777216L, StringResources.operation_battery_status_1000000));
        rules.add(new BatteryBitRule(33554432L, 33554432L, StringResources.operation_battery_status_2000000));
    }

    @Override
    public boolean checkProblem(DeviceProfile deviceProfile) {
        Uav uav = null;
        if (deviceProfile instanceof Uav) {
            uav = (Uav) deviceProfile;
        }

        if (uav == null) {
            return false;
        } else {
            boolean faulty = false;

            // Every rule is updated; the set is faulty if any rule is
            for (DeviceProblemDetector rule : rules) {
                // updateProblem runs on every rule even after a fault is found, because the guard
                // below only stops reassignment and not the loop; isFaulty is read right after
                // each rule's own update.
                rule.updateProblem(uav);
                if (!faulty) {
                    faulty = rule.isFaulty();
                }
            }
            return faulty;
        }
    }

    /**
     * Matches when (value & mask) == flag; a flag equal to its mask needs all masked bits set,
     * while a smaller flag also needs the other masked bits clear.
     */
    public final class BatteryBitRule extends DeviceProblemDetector {
        public final int textRes;
        public final long flag;
        public final long mask;

        public BatteryBitRule(long flag, long mask, @StringRes int textRes) {
            this.flag = flag;
            this.mask = mask;
            this.textRes = textRes;
        }

        @Override
        public String getProblemMessage(DeviceProfile deviceProfile) {
            return StringResProvider.INSTANCE.getString(this.textRes);
        }

        @Override
        public int getProblemLevel(DeviceProfile deviceProfile) {
            return 1;
        }

        @Override
        public String getProblemId(DeviceProfile deviceProfile) {
            // IDs look like "<deviceId>_1_16", giving one entry per device and flag.
            return deviceProfile.getId() + "_1_" + flag;
        }

        @Override
        public boolean checkProblem(DeviceProfile deviceProfile) {
            if (!(deviceProfile instanceof Uav)) {
                return false;
            } else {
                UavStatus uavStatus = ((Uav) deviceProfile).getBatteryStatus();

                // Mode 1 tests the single battery; any mode other than 1 or 2 falls through to
                // false.
                if (uavStatus.getMode() != 2) {
                    if (uavStatus.getMode() == 1) {
                        if ((uavStatus.getBattery().getEnergyUsed() & this.mask) == this.flag) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    // Dual-battery mode: either battery matching the flag counts
                    Object battery0 = uavStatus.getBatteries().get(0);
                    UavStatus.Battery first = (UavStatus.Battery)battery0;
                    Object battery1 = uavStatus.getBatteries().get(1);
                    UavStatus.Battery second = (UavStatus.Battery)battery1;
                    return (first.getEnergyUsed() & this.mask) == this.flag || (second.getEnergyUsed() & this.mask) == this.flag;
                }
            }
        }

        @Override
        public int getProblemCategory(DeviceProfile deviceProfile) {
            return 2;
        }
    }

    /**
     * Uses the same ID scheme, level and category as the bit rules, but has one fixed message.
     */
    public final class BatteryPresenceRule extends DeviceProblemDetector {
        public final long flag;
        public final long mask;

        public BatteryPresenceRule(long flag, long mask) {
            this.flag = flag;
            this.mask = mask;
        }

        @Override
        public String getProblemMessage(DeviceProfile deviceProfile) {
            return StringResProvider.INSTANCE.getString(StringResources.operation_dev_opt_util_7028);
        }

        @Override
        public int getProblemLevel(DeviceProfile deviceProfile) {
            return 1;
        }

        @Override
        public String getProblemId(DeviceProfile deviceProfile) {
            return deviceProfile.getId() + "_1_" + flag;
        }

        @Override
        public boolean checkProblem(DeviceProfile deviceProfile) {
            Uav uav = null;
            if(deviceProfile instanceof Uav){
                uav = (Uav) deviceProfile;
            }

            if (uav == null) {
                return false;
            } else {
                UavStatus batteryStatus = uav.getBatteryStatus();
                // Stale status never raises this problem, so old data that still shows mode 0 is
                // not reported.
                if (batteryStatus.isStale()) {
                    return false;
                } else {
                    return batteryStatus.getMode() == 0;
                }
            }
        }

        @Override
        public int getProblemCategory(DeviceProfile deviceProfile) {
            return 2;
        }
    }
}
