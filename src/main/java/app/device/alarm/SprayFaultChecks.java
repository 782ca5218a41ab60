/*
 * Detects spray-system faults by testing single bits of four words in a Uav's spray error codes:
 * error codes A, B and C and the exception code. The constructor registers one child per watched
 * bit. The outer checkProblem hands each Uav to every child's updateProblem and reports whether
 * any child is faulty. Each child keeps its own per-device count of consecutive samples in which
 * the status from getBatteryStatus has a positive mode and is not stale, and it tests its bit only
 * once that run reaches 30. Most bits signal a fault when set, but a few are tested with inverted
 * polarity.
 */
package app.device.alarm;

import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.manager.DeviceProblemDetector;
import app.device.model.Uav;
import app.resource.StringResources;
import app.telemetry.vehicle.SprayStatus;
import app.telemetry.vehicle.UavStatus;
import app.ui.helper.ContextResources;

import java.util.ArrayList;
import java.util.HashMap;

public final class SprayFaultChecks extends DeviceProblemDetector {

    /**
     * Child detectors in registration order, built once and walked on every outer checkProblem
     * call.
     */
    public final ArrayList<DeviceProblemDetector> checks = new ArrayList<>();

    public SprayFaultChecks() {
        ContextResources res = AppKit.Companion.getKit();

        // Registers 22 checks on word A, 20 on word B, 3 on word C and 14 on the exception word,
        // so 59 children in all.
        checks.add(new SprayErrorA(0x1,        (res.getString(StringResources.operation_dev_spread_sys_4001))));
        checks.add(new SprayErrorA(0x2,        (res.getString(StringResources.operation_dev_spread_sys_4002))));
        checks.add(new SprayErrorA(0x4,        (res.getString(StringResources.operation_dev_spread_sys_4003))));
        checks.add(new SprayErrorA(0x8,        (res.getString(StringResources.operation_dev_spread_sys_4004))));
        checks.add(new SprayErrorA(0x10,       (res.getString(StringResources.operation_dev_spread_sys_4005))));
        checks.add(new SprayErrorA(0x20,       (res.getString(StringResources.operation_dev_spread_sys_4006))));
        checks.add(new SprayErrorA(0x40,       (res.getString(StringResources.operation_dev_spread_sys_4007))));
        checks.add(new SprayErrorA(0x1000,     (res.getString(StringResources.operation_dev_spread_sys_4008))));
        checks.add(new SprayErrorA(0x2000,     (res.getString(StringResources.operation_dev_spread_sys_4009))));
        checks.add(new SprayErrorA(0x4000,     (res.getString(StringResources.operation_dev_spread_sys_4010))));
        checks.add(new SprayErrorA(0x8000,     (res.getString(StringResources.operation_dev_spread_sys_4011))));
        checks.add(new SprayErrorA(0x10000,    (res.getString(StringResources.operation_dev_spread_sys_4012))));
        checks.add(new SprayErrorA(0x20000,    (res.getString(StringResources.operation_dev_spread_sys_4013))));
        checks.add(new SprayErrorA(0x40000,    (res.getString(StringResources.operation_dev_spread_sys_4014))));
        checks.add(new SprayErrorA(0x80000,    (res.getString(StringResources.operation_dev_spread_sys_4015))));
        checks.add(new SprayErrorA(0x100000,   (res.getString(StringResources.operation_dev_spread_sys_4016))));
        checks.add(new SprayErrorA(0x200000,   (res.getString(StringResources.operation_dev_spread_sys_4017))));
        checks.add(new SprayErrorA(0x400000,   (res.getString(StringResources.operation_dev_spread_sys_4018))));
        checks.add(new SprayErrorA(0x10000000, (res.getString(StringResources.operation_dev_spread_sys_4019))));
        checks.add(new SprayErrorA(0x20000000, (res.getString(StringResources.operation_dev_spread_sys_4020))));
        checks.add(new SprayErrorA(0x40000000, (res.getString(StringResources.operation_dev_spread_sys_4021))));
        // The L suffix matters here: the int literal 0x80000000 is negative and would widen to
        // 0xFFFFFFFF80000000. The mask would then require bits 31 to 63 all set, whereas as a long
        // it is bit 31 alone.
        checks.add(new SprayErrorA(0x80000000L, (res.getString(StringResources.operation_dev_spread_sys_4022))));

        checks.add(new SprayErrorB(0x1,   (res.getString(StringResources.operation_dev_spread_sys_4023))));
        checks.add(new SprayErrorB(0x2,   (res.getString(StringResources.operation_dev_spread_sys_4024))));
        checks.add(new SprayErrorB(0x4,   (res.getString(StringResources.operation_dev_spread_sys_4025))));
        checks.add(new SprayErrorB(0x8,   (res.getString(StringResources.operation_dev_spread_sys_4026))));
        checks.add(new SprayErrorB(0x10,  (res.getString(StringResources.operation_dev_spread_sys_4027))));
        checks.add(new SprayErrorB(0x20,  (res.getString(StringResources.operation_dev_spread_sys_4028))));
        checks.add(new SprayErrorB(0x40,  (res.getString(StringResources.operation_dev_spread_sys_4029))));
        checks.add(new SprayErrorB(0x1000,(res.getString(StringResources.operation_dev_spread_sys_4030))));
        checks.add(new SprayErrorB(0x2000,(res.getString(StringResources.operation_dev_spread_sys_4031))));
        checks.add(new SprayErrorB(0x8000,    (res.getString(StringResources.operation_dev_spread_sys_4032))));
        checks.add(new SprayErrorB(0x10000,   (res.getString(StringResources.operation_dev_spread_sys_4033))));
        checks.add(new SprayErrorB(0x20000,   (res.getString(StringResources.operation_dev_spread_sys_4034))));
        checks.add(new SprayErrorB(0x40000,   (res.getString(StringResources.operation_dev_spread_sys_4035))));
        checks.add(new SprayErrorB(0x80000,   (res.getString(StringResources.operation_dev_spread_sys_4036))));
        checks.add(new SprayErrorB(0x100000,  (res.getString(StringResources.operation_dev_spread_sys_4037))));
        checks.add(new SprayErrorB(0x200000,  (res.getString(StringResources.operation_dev_spread_sys_4038))));
        checks.add(new SprayErrorB(0x400000,   (res.getString(StringResources.operation_dev_spread_sys_4039))));
        checks.add(new SprayErrorB(0x10000000, (res.getString(StringResources.operation_dev_spread_sys_4040))));
        checks.add(new SprayErrorB(0x20000000, (res.getString(StringResources.operation_dev_spread_sys_4041))));
        checks.add(new SprayErrorB(0x80000000L, (res.getString(StringResources.operation_dev_spread_sys_4042))));

        // Word C is watched only at bits 0x1, 0x4 and 0x8, and two of them get special polarity in
        // SprayErrorC.
        checks.add(new SprayErrorC(0x1,   (res.getString(StringResources.operation_dev_spread_sys_4043))));
        checks.add(new SprayErrorC(0x4,   (res.getString(StringResources.operation_dev_spread_sys_4044))));
        checks.add(new SprayErrorC(0x8,   (res.getString(StringResources.operation_dev_spread_sys_4045))));

        // Each of these exception bits goes through the plain set-bit test and reports under
        // category 1.
        checks.add(new SprayException(0x1,(res.getString(StringResources.operation_dev_spread_sys_4046))));
        checks.add(new SprayException(0x2,(res.getString(StringResources.operation_dev_spread_sys_4047))));
        checks.add(new SprayException(0x4,(res.getString(StringResources.operation_dev_spread_sys_4048))));
        checks.add(new SprayException(0x8,(res.getString(StringResources.operation_dev_spread_sys_4049))));
        checks.add(new SprayException(0x10,(res.getString(StringResources.operation_dev_spread_sys_4050))));
        checks.add(new SprayException(0x20,(res.getString(StringResources.operation_dev_spread_sys_4051))));
        checks.add(new SprayException(0x40,(res.getString(StringResources.operation_dev_spread_sys_4052))));
        checks.add(new SprayException(0x80,(res.getString(StringResources.operation_dev_spread_sys_4053))));
        checks.add(new SprayException(0x100,(res.getString(StringResources.operation_dev_spread_sys_4054))));
        checks.add(new SprayException(0x200,(res.getString(StringResources.operation_dev_spread_sys_4055))));
        checks.add(new SprayException(0x400,(res.getString(StringResources.operation_dev_spread_sys_4056))));
        checks.add(new SprayException(0x800,(res.getString(StringResources.operation_dev_spread_sys_4057))));
        checks.add(new SprayException(0x1000,(res.getString(StringResources.operation_dev_spread_sys_4058))));
        checks.add(new SprayException(0x2000,(res.getString(StringResources.operation_dev_spread_sys_4059))));
    }

    /**
     * Flags one bit of error word A once the run-length gate in checkProblem is passed, reporting
     * category 3 and level 6.
     */
    public static final class SprayErrorA extends DeviceProblemDetector {

        public final String text;
        public final long code;
        /**
         * Counter of consecutive active samples keyed by device id. Each checker instance owns its
         * own map, so all 59 children count independently, and one checker tracks several devices
         * separately; within this class entries are reset to 0, never removed.
         */
        public HashMap<String, Long> hitCounts;
        public SprayErrorA(long code, String message) {
            super();
            this.code = code;
            this.text = message;
            this.hitCounts = new HashMap<>();
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            UavStatus uavStatus = uav.getBatteryStatus();

            // A non-positive mode or a stale status restarts the run at 0 rather than pausing it,
            // so one such sample delays any report by another 30 samples.
            if (uavStatus.getMode() <= 0 || uavStatus.isStale()) {
                hitCounts.put(device.getId(), 0L);
                return false;
            }

            // Count consecutive active samples (capped at 1000); report only from the 30th on
            Long previous = hitCounts.get(device.getId());
            // A device seen for the first time has no entry and starts from 0, so its first active
            // sample stores 1.
            Long previousCount = previous == null ? 0L : previous;
            hitCounts.put(device.getId(), previousCount + 1L);
            Long updated = hitCounts.get(device.getId());
            Long updatedCount = updated == null ? 0L : updated;
            // The cap stops unbounded growth while staying far above the threshold: a count of
            // 1000 becomes 1001 on the next sample and is clamped straight back.
            if (updatedCount > 1000L) {
                hitCounts.put(device.getId(), 1000L);
            }
            Long current = hitCounts.get(device.getId());
            Long currentCount = current == null ? Long.valueOf(0L) : current;
            // Trace: samples 1 to 29 of a run return false, and sample 30 is the first whose bit
            // is tested.
            if (currentCount >= 30L) {
                SprayStatus sprayStatus = uav.getSprayStatus();
                SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                // Stale error codes give false but leave the run count untouched, so testing
                // resumes as soon as fresh codes arrive.
                if (errors.isStale()) {
                    return false;
                }
                long a = errors.getErrorCodeA();
                //特殊处理
                if(this.code  == 0x8000){
                    // Bits 0x8000 and 0x80000000 of word A report when clear; with a = 0x7FFF the
                    // 0x8000 check returns true, and with a = 0x8000 it returns false.
                    return (a & this.code) != this.code;
                }
                else if(this.code  == 0x80000000L){
                    return (a & this.code) !=  this.code;
                }
                else{
                    // Every other code reports when all its mask bits are set, which for these
                    // one-bit masks means the bit is 1; for example, a = 0x21 trips both the 0x1
                    // and 0x20 checks.
                    return (a & this.code) ==  this.code;
                }

            }
            return false;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The id embeds the device id and the code in decimal; for example, code 0x1000 on
            // device D gives D_SpraySystemErrorA_4096, so each device and bit pair gets its own
            // id.
            return device.getId() + "_SpraySystemErrorA_" + this.code;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return text;
        }

    }


    /**
     * Same run-length gate, category and level as SprayErrorA, applied to error word B.
     */
    public static final class SprayErrorB extends DeviceProblemDetector {

        public final String text;
        public final long code;
        public HashMap<String, Long> hitCounts;
        public SprayErrorB(long code, String message) {
            super();
            this.code = code;
            this.text = message;
            this.hitCounts = new HashMap<>();
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            UavStatus uavStatus = uav.getBatteryStatus();

            // One idle or stale sample resets this checker's run for the device to 0.
            if (uavStatus.getMode() <= 0 || uavStatus.isStale()) {
                hitCounts.put(device.getId(), 0L);
                return false;
            }
            // Count consecutive active samples (capped at 1000); report only from the 30th on
            Long previous = hitCounts.get(device.getId());
            Long previousCount = previous == null ? 0L : previous;
            hitCounts.put(device.getId(), previousCount + 1L);
            Long updated = hitCounts.get(device.getId());
            Long updatedCount = updated == null ? 0L : updated;
            if (updatedCount > 1000L) {
                hitCounts.put(device.getId(), 1000L);
            }
            Long current = hitCounts.get(device.getId());
            Long currentCount = current == null ? Long.valueOf(0L) : current;
            if (currentCount >= 30L) {
                SprayStatus sprayStatus = uav.getSprayStatus();
                SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                if (errors.isStale()) {
                    return false;
                }
                long b = errors.getErrorCodeB();
                //特殊处理
                if(this.code == 0x8000){
                    // Here too bits 0x8000 and 0x80000000 report when clear, so b = 0 trips both
                    // of them.
                    return ((b & this.code) != this.code);
                }
                else if(this.code == 0x80000000L){
                    return ((b & this.code) != this.code);
                }
                else{
                    return ((b & this.code) == this.code);
                }
            }
            return false;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The SpraySystemErrorB tag keeps ids distinct from word A checks that use the same
            // bit value.
            return device.getId() + "_SpraySystemErrorB_" + this.code;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 3;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return text;
        }

    }

    /**
     * Tests one bit of error word C; the polarity of bit 0x8 depends on the spray status active
     * index.
     */
    public static final class SprayErrorC extends DeviceProblemDetector {

        public final String text;
        public final long code;
        public HashMap<String, Long> hitCounts;
        public SprayErrorC(long code, String message) {
            super();
            this.code = code;
            this.text = message;
            this.hitCounts = new HashMap<>();
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            UavStatus uavStatus = uav.getBatteryStatus();

            // Same reset rule as the other checkers: one idle or stale sample restarts the
            // 30-sample run.
            if (uavStatus.getMode() <= 0 || uavStatus.isStale()) {
                hitCounts.put(device.getId(), 0L);
                return false;
            }
            // Count consecutive active samples (capped at 1000); report only from the 30th on
            Long previous = hitCounts.get(device.getId());
            Long previousCount = previous == null ? 0L : previous;
            hitCounts.put(device.getId(), previousCount + 1L);
            Long updated = hitCounts.get(device.getId());
            Long updatedCount = updated == null ? 0L : updated;
            if (updatedCount > 1000L) {
                hitCounts.put(device.getId(), 1000L);
            }
            Long current = hitCounts.get(device.getId());
            Long currentCount = current == null ? Long.valueOf(0L) : current;
            if (currentCount >= 30L) {
                SprayStatus sprayStatus = uav.getSprayStatus();
                SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                if (errors.isStale()) {
                    return false;
                }
                long c = errors.getErrorCodeC();
                // Some bits signal a fault when they are cleared rather than set
                if(this.code == 0x1){
                    // Bit 0x1 reports when clear, whatever the active index.
                    return ((c & this.code) != this.code);
                }
                else if(sprayStatus.getActiveIndex() == 0x2 && this.code == 0x8){
                    return ((c & this.code) != this.code);
                }
                else{
                    // Reached by code 0x4 always, and by code 0x8 when the active index is not 2.
                    return ((c & this.code) == this.code);
                }
            }
            return false;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return device.getId() + "_SpraySystemErrorC_" + this.code;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            // Word C faults share category 3 with words A and B.
            return 3;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return text;
        }

    }

    /**
     * Tests one bit of the exception word, reporting under category 1 at level 6.
     */
    public static final class SprayException extends DeviceProblemDetector {

        public final String text;
        public final long code;
        public HashMap<String, Long> hitCounts;
        public SprayException(long code, String message) {
            super();
            this.code = code;
            this.text = message;
            this.hitCounts = new HashMap<>();
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            UavStatus uavStatus = uav.getBatteryStatus();

            if (uavStatus.getMode() <= 0 || uavStatus.isStale()) {
                hitCounts.put(device.getId(), 0L);
                return false;
            }
            // Count consecutive active samples (capped at 1000); report only from the 30th on
            Long previous = hitCounts.get(device.getId());
            Long previousCount = previous == null ? 0L : previous;
            hitCounts.put(device.getId(), previousCount + 1L);
            Long updated = hitCounts.get(device.getId());
            Long updatedCount = updated == null ? 0L : updated;
            if (updatedCount > 1000L) {
                hitCounts.put(device.getId(), 1000L);
            }
            Long current = hitCounts.get(device.getId());
            Long currentCount = current == null ? Long.valueOf(0L) : current;
            // The exception word comes from the same error-code block as words A to C, so it
            // shares their staleness gate.
            if (currentCount >= 30L) {

                SprayStatus sprayStatus = uav.getSprayStatus();
                SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                if (errors.isStale()) {
                    return false;
                }
                long e = errors.getExceptionCode();
                // In mode 1 this bit signals a fault when it is cleared
                if(sprayStatus.getActiveIndex() == 0x1 && this.code == 0x10000){
                    return ((e & this.code) != this.code);
                }
                else{
                    // Plain set-bit test; for example, e = 0x3 trips both the 0x1 and 0x2 checks.
                    return ((e & this.code) == this.code);
                }
            }
            return false;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The SpraySystemException tag keeps these ids apart from the error-word ids that use
            // the same bit values.
            return device.getId() + "_SpraySystemException_" + this.code;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            // Category 1 separates exception faults from the category 3 used by the error-word
            // checkers.
            return 1;
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return text;
        }

    }

    @Override
    public boolean checkProblem(DeviceProfile device) {
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            // Non-Uav devices are rejected before any child is invoked, so the children's counters
            // are not touched through this path.
            return false;
        }
        boolean faulty = false;
        // All children receive every sample, even after one has reported a fault; the result is
        // true if any child's isFaulty was true after its update.
        for (DeviceProblemDetector check : checks) {
            check.updateProblem(uav);
            if(faulty == false){
                faulty = check.isFaulty();
            }
        }
        return faulty;
    }

}
