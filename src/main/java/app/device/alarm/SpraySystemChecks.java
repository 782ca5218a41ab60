/*
 * Detects spray-system faults on a UAV by bit-testing four error words read from its spray status.
 * The constructor fills one list with single-bit rules, and each rule pairs a mask with a message
 * resolved at that moment. The outer checkProblem passes the device to every rule's updateProblem
 * and folds their isFaulty results into one flag. Each rule keeps its own per-device counter, so
 * it tests bits only after its checkProblem has passed the status gate 30 calls in a row, and any
 * failed gate resets that counter. Rules differ in which word they read, which bits count as
 * faults when cleared, and the category they report.
 */
package app.device.alarm;

import com.ralranix.support.basecompat.kit.AppKit;

import app.ui.helper.ContextResources;
import app.resource.StringResources;
import app.device.manager.DeviceProblemDetector;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.telemetry.vehicle.SprayStatus;
import app.telemetry.vehicle.UavStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
*@description  UAV 喷洒系统故障监测
*/
public final class SpraySystemChecks extends DeviceProblemDetector {

    /**
     * Holds the sub-rules in registration order, and checkProblem walks them in that order. The
     * field is final but the list is mutable, so a rule added or removed after construction takes
     * part in the next check.
     */
    public final ArrayList<DeviceProblemDetector> rules = new ArrayList<>();

    /**
     * Messages are fetched once here and stored in final fields, so later changes to what the kit
     * returns do not reach existing rules. One instance of each rule serves every device, and
     * per-device state lives in each rule's counts map.
     */
    public SpraySystemChecks() {
        super();

        // A
        ContextResources kit = AppKit.INSTANCE.getKit();
        // Every mask in word A is a single bit. Bits that are not registered here are never
        // tested, so a set bit such as 0x80 in word A raises nothing.
        this.rules.add(new SpraySystemErrorA(0x1L, kit.getString(StringResources.operation_dev_spray_sys_10)));
        this.rules.add(new SpraySystemErrorA(0x2L, kit.getString(StringResources.operation_dev_spray_sys_11)));
        this.rules.add(new SpraySystemErrorA(0x4L, kit.getString(StringResources.operation_dev_spray_sys_12)));
        this.rules.add(new SpraySystemErrorA(0x8L, kit.getString(StringResources.operation_dev_spray_sys_13)));
        this.rules.add(new SpraySystemErrorA(0x10L, kit.getString(StringResources.operation_dev_spray_sys_14)));
        this.rules.add(new SpraySystemErrorA(0x20L, kit.getString(StringResources.operation_dev_spray_sys_15)));
        this.rules.add(new SpraySystemErrorA(0x40L, kit.getString(StringResources.operation_dev_spray_sys_16)));

        this.rules.add(new SpraySystemErrorA(0x1000L, kit.getString(StringResources.operation_dev_spray_sys_17)));
        this.rules.add(new SpraySystemErrorA(0x2000L, kit.getString(StringResources.operation_dev_spray_sys_18)));
        this.rules.add(new SpraySystemErrorA(0x4000L, kit.getString(StringResources.operation_dev_spray_sys_19)));
        // 0x8000, like 0x80000000 further down, is one of the two word A masks that checkProblem
        // inverts. Their messages show when the bit is cleared, not when it is set.
        this.rules.add(new SpraySystemErrorA(0x8000L, kit.getString(StringResources.operation_dev_spray_sys_101)));

        this.rules.add(new SpraySystemErrorA(0x10000L, kit.getString(StringResources.operation_dev_spray_sys_20)));
        this.rules.add(new SpraySystemErrorA(0x20000L, kit.getString(StringResources.operation_dev_spray_sys_21)));
        this.rules.add(new SpraySystemErrorA(0x40000L, kit.getString(StringResources.operation_dev_spray_sys_22)));
        this.rules.add(new SpraySystemErrorA(0x80000L, kit.getString(StringResources.operation_dev_spray_sys_23)));
        this.rules.add(new SpraySystemErrorA(0x100000L, kit.getString(StringResources.operation_dev_spray_sys_24)));
        this.rules.add(new SpraySystemErrorA(0x200000L, kit.getString(StringResources.operation_dev_spray_sys_25)));
        this.rules.add(new SpraySystemErrorA(0x400000L, kit.getString(StringResources.operation_dev_spray_sys_26)));

        this.rules.add(new SpraySystemErrorA(0x10000000L, kit.getString(StringResources.operation_dev_spray_sys_27)));
        this.rules.add(new SpraySystemErrorA(0x20000000L, kit.getString(StringResources.operation_dev_spray_sys_28)));
        this.rules.add(new SpraySystemErrorA(0x40000000L, kit.getString(StringResources.operation_dev_spray_sys_29)));
        this.rules.add(new SpraySystemErrorA(0x80000000L, kit.getString(StringResources.operation_dev_spray_sys_201)));

        // B
        this.rules.add(new SpraySystemErrorB(0x1L, kit.getString(StringResources.operation_dev_spray_sys_3001)));
        // Word B follows the same inversion rule as word A, so 0x8000 and 0x80000000 here also
        // fault when cleared. Unlike word A, 0x4000 and 0x40000000 are not registered for word B.
        this.rules.add(new SpraySystemErrorB(0x2L, kit.getString(StringResources.operation_dev_spray_sys_3002)));
        this.rules.add(new SpraySystemErrorB(0x4L, kit.getString(StringResources.operation_dev_spray_sys_3003)));
        this.rules.add(new SpraySystemErrorB(0x8L, kit.getString(StringResources.operation_dev_spray_sys_3004)));
        this.rules.add(new SpraySystemErrorB(0x10L, kit.getString(StringResources.operation_dev_spray_sys_3005)));
        this.rules.add(new SpraySystemErrorB(0x20L, kit.getString(StringResources.operation_dev_spray_sys_3006)));
        this.rules.add(new SpraySystemErrorB(0x40L, kit.getString(StringResources.operation_dev_spray_sys_3007)));

        this.rules.add(new SpraySystemErrorB(0x1000L, kit.getString(StringResources.operation_dev_spray_sys_3008)));
        this.rules.add(new SpraySystemErrorB(0x2000L, kit.getString(StringResources.operation_dev_spray_sys_3009)));
        this.rules.add(new SpraySystemErrorB(0x8000L, kit.getString(StringResources.operation_dev_spray_sys_3010)));

        this.rules.add(new SpraySystemErrorB(0x10000L, kit.getString(StringResources.operation_dev_spray_sys_3011)));
        this.rules.add(new SpraySystemErrorB(0x20000L, kit.getString(StringResources.operation_dev_spray_sys_3012)));
        this.rules.add(new SpraySystemErrorB(0x40000L, kit.getString(StringResources.operation_dev_spray_sys_3013)));
        this.rules.add(new SpraySystemErrorB(0x80000L, kit.getString(StringResources.operation_dev_spray_sys_3014)));
        this.rules.add(new SpraySystemErrorB(0x100000L, kit.getString(StringResources.operation_dev_spray_sys_3015)));
        this.rules.add(new SpraySystemErrorB(0x200000L, kit.getString(StringResources.operation_dev_spray_sys_3016)));
        this.rules.add(new SpraySystemErrorB(0x400000L, kit.getString(StringResources.operation_dev_spray_sys_3017)));

        this.rules.add(new SpraySystemErrorB(0x10000000L, kit.getString(StringResources.operation_dev_spray_sys_3018)));
        this.rules.add(new SpraySystemErrorB(0x20000000L, kit.getString(StringResources.operation_dev_spray_sys_3019)));
        this.rules.add(new SpraySystemErrorB(0x80000000L, kit.getString(StringResources.operation_dev_spray_sys_3020)));

        // C
        this.rules.add(new SpraySystemErrorC(0x1L, kit.getString(StringResources.operation_dev_spray_sys_3021)));
        // Word C registers masks 1, 2 and 4. Mask 1 faults when cleared, and masks 2 and 4 fault
        // when set.
        this.rules.add(new SpraySystemErrorC(0x2L, kit.getString(StringResources.operation_dev_spray_sys_3022)));
        this.rules.add(new SpraySystemErrorC(0x4L, kit.getString(StringResources.operation_dev_spray_sys_3023)));

        // Exception
        this.rules.add(new SpraySystemException(0x1L, kit.getString(StringResources.operation_dev_spray_sys_3024)));
        // The exception word has its own rule class, which reports category 1 instead of 3. Its
        // last mask, 0x10000, is inverted only while the spray status's active index is 1.
        this.rules.add(new SpraySystemException(0x2L, kit.getString(StringResources.operation_dev_spray_sys_3025)));
        this.rules.add(new SpraySystemException(0x4L, kit.getString(StringResources.operation_dev_spray_sys_3026)));
        this.rules.add(new SpraySystemException(0x8L, kit.getString(StringResources.operation_dev_spray_sys_3027)));
        this.rules.add(new SpraySystemException(0x10L, kit.getString(StringResources.operation_dev_spray_sys_3028)));
        this.rules.add(new SpraySystemException(0x20L, kit.getString(StringResources.operation_dev_spray_sys_3029)));
        this.rules.add(new SpraySystemException(0x40L, kit.getString(StringResources.operation_dev_spray_sys_3030)));
        this.rules.add(new SpraySystemException(0x80L, kit.getString(StringResources.operation_dev_spray_sys_3031)));
        this.rules.add(new SpraySystemException(0x100L, kit.getString(StringResources.operation_dev_spray_sys_3032)));
        this.rules.add(new SpraySystemException(0x200L, kit.getString(StringResources.operation_dev_spray_sys_3033)));
        this.rules.add(new SpraySystemException(0x400L, kit.getString(StringResources.operation_dev_spray_sys_3034)));
        this.rules.add(new SpraySystemException(0x800L, kit.getString(StringResources.operation_dev_spray_sys_3035)));
        this.rules.add(new SpraySystemException(0x1000L, kit.getString(StringResources.operation_dev_spray_sys_3036)));
        this.rules.add(new SpraySystemException(0x2000L, kit.getString(StringResources.operation_dev_spray_sys_3037)));
        this.rules.add(new SpraySystemException(0x10000L, kit.getString(StringResources.operation_dev_spray_sys_3038)));

    }

    /**
     * A device that is not a Uav returns false without touching any rule, so every rule's counter
     * keeps its value. The loop never breaks, so each rule gets updateProblem on every pass even
     * after a fault has been found.
     */
    @Override
    public boolean checkProblem(DeviceProfile device) {
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return false;
        }

        // every rule is updated; the result is true if any of them is faulty
        boolean isFaulty = false;
        Iterator<DeviceProblemDetector> rulesIterator = this.rules.iterator();

        while (rulesIterator.hasNext()) {
            final DeviceProblemDetector it = rulesIterator.next();
            it.updateProblem(uav);
            // isFaulty is read only until the first true. With rules reporting false, true and
            // false, all three are updated and the result is true.
            if (!isFaulty) {
                isFaulty = it.isFaulty();
            }
        }

        // An empty rules list gives false.
        return isFaulty;
    }

    /**
     *@description 喷洒系统错误码A
     */
    public static final class SpraySystemErrorA extends DeviceProblemDetector {
        /**
         * A single-bit mask tested against word A. It is also part of the problem id, and it
         * chooses whether the bit faults when set or when cleared.
         */
        public final long bitmask;
        public final String message;
        /**
         * Consecutive gated checks, keyed by device id, so each device counts on its own even
         * though one rule instance serves them all. A missing entry is treated as 0.
         */
        public HashMap<String, Long> counts = new HashMap<>();

        public SpraySystemErrorA(long bitmask, String message) {
            this.bitmask = bitmask;
            this.message = message;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return this.message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // The mask is appended in decimal. For example, device "u1" with mask 0x8000 gives
            // "u1_SpraySystemErrorA_32768". The class name in the middle keeps an A rule and a B
            // rule with the same mask from sharing an id.
            return device.getId() + "_SpraySystemErrorA_" + this.bitmask;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            } else {
                UavStatus status = uav.getBatteryStatus();
                // The gate needs the status from getBatteryStatus to have a mode above zero and
                // not be stale. If either fails, the else branch resets the counter and no fault
                // is reported.
                if (status.getMode() > 0 && !status.isStale()) {
                    // a problem is only reported after 30 consecutive checks; the counter is capped at 1000
                    Long count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    // The counter is incremented before it is tested, so the first gated call
                    // stores 1.
                    this.counts.put(device.getId(), count + 1L);
                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    // When 1000 is already stored, the next call writes 1001 and this line puts
                    // 1000 back. The stored value therefore never ends a call above 1000 and
                    // cannot overflow, however long the gate holds.
                    if (count > 1000L) {
                        this.counts.put(device.getId(), 1000L);
                    }

                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    // Worked example: calls 1 to 29 store 1 to 29 and return false here. Call 30
                    // stores 30 and goes on to the bit test. One failed gate sets the counter back
                    // to 0, and the count starts over.
                    if (count < 30L) {
                        return false;
                    }

                    SprayStatus sprayStatus = uav.getSprayStatus();
                    SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                    // Stale error codes suppress the report but leave the counter alone, since it
                    // was already advanced above.
                    if (errors.isStale()) {
                        return false;
                    }

                    long code = errors.getErrorCodeA();
                    // these bits signal a fault when they are cleared
                    if (this.bitmask == 32768L) {
                        return !((code & this.bitmask) == this.bitmask );
                    } else {
                        if (this.bitmask == 0x80000000L){
                            return !((code & this.bitmask) == this.bitmask );
                        }
                        return (code & this.bitmask) == this.bitmask ;
                    }
                } else {
                    // After this reset the device must pass the gate 30 times in a row again
                    // before any word A bit can be reported.
                    this.counts.put(device.getId(), 0L);
                    return false;
                }
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            // Level 6 and category 3 are shared by the A, B and C rules. Only the exception rules
            // report category 1.
            return 6;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 3;
        }
    }

    /**
     *@description 喷洒系统错误码B
     */
    public static final class SpraySystemErrorB extends DeviceProblemDetector {
        /**
         * Mirrors the word A rule but reads getErrorCodeB. Its mask, message and counters belong
         * to each instance, so a B rule counts separately from an A rule with the same mask.
         */
        public final long bitmask;
        public final String message;
        public HashMap<String, Long> counts = new HashMap<>();

        public SpraySystemErrorB(long bitmask, String message) {
            this.bitmask = bitmask;
            this.message = message;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return this.message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // Device "u1" with mask 0x8000 gives "u1_SpraySystemErrorB_32768", which stays
            // distinct from the A id for the same mask.
            return device.getId() + "_SpraySystemErrorB_" + this.bitmask;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            } else {
                UavStatus status = uav.getBatteryStatus();
                // Same gate and counter rules as word A: 29 gated calls return false, the 30th
                // tests bits, and the value is held at 1000 or below.
                if (status.getMode() > 0 && !status.isStale()) {
                    // a problem is only reported after 30 consecutive checks; the counter is capped at 1000
                    Long count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    this.counts.put(device.getId(), count + 1L);
                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count > 1000L) {
                        this.counts.put(device.getId(), 1000L);
                    }

                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count < 30L) {
                        return false;
                    }

                    SprayStatus sprayStatus = uav.getSprayStatus();
                    SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                    // As with word A, stale error codes return false without resetting the count.
                    if (errors.isStale()) {
                        return false;
                    }

                    // Only word B is read here, so a bit set in word A never affects a B rule.
                    long code = errors.getErrorCodeB();
                    // these bits signal a fault when they are cleared
                    if (this.bitmask == 32768L) {
                        // 0x8000 and 0x80000000 fault when cleared. For example, code 0x0 with
                        // mask 0x80000000 reports a fault.
                        return !((code & this.bitmask) == this.bitmask );
                    } else {
                        if (this.bitmask == 0x80000000L){
                            return !((code & this.bitmask) == this.bitmask );
                        }
                        return (code & this.bitmask) == this.bitmask ;
                    }
                } else {
                    // Any failed gate clears this device's count for this rule only. Other rules
                    // reset themselves when their own checkProblem runs.
                    this.counts.put(device.getId(), 0L);
                    return false;
                }
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            return 3;
        }
    }


    /**
     *@description 喷洒系统错误码C
     */
    public static final class SpraySystemErrorC extends DeviceProblemDetector {

        /**
         * Rule for word C. Unlike A and B, its inversion can depend on the spray status's active
         * index as well as the mask.
         */
        public final long bitmask;
        public final String message;
        public HashMap<String, Long> counts = new HashMap<>();

        public SpraySystemErrorC(long bitmask, String message) {
            this.bitmask = bitmask;
            this.message = message;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return this.message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            return device.getId() + "_SpraySystemErrorC_" + this.bitmask;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            } else {
                UavStatus status = uav.getBatteryStatus();
                if (status.getMode() > 0 && !status.isStale()) {
                    // a problem is only reported after 30 consecutive checks; the counter is capped at 1000
                    Long count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    this.counts.put(device.getId(), count + 1L);
                    // The counter steps are the same as in the other rules: increment, cap at
                    // 1000, then hold off below 30.
                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count > 1000L) {
                        this.counts.put(device.getId(), 1000L);
                    }

                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count < 30L) {
                        return false;
                    }

                    SprayStatus sprayStatus = uav.getSprayStatus();
                    SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                    if (errors.isStale()) {
                        return false;
                    }

                    // Word C is read from the same error-code object that was just checked for
                    // staleness.
                    long code = errors.getErrorCodeC();
                    // these bits signal a fault when they are cleared
                    if (this.bitmask == 1L){
                        // Mask 1 is inverted whatever the active index is: code 0x0 gives a fault
                        // and code 0x1 gives none.
                        return !((code & this.bitmask) == this.bitmask);
                    }else if(sprayStatus.getActiveIndex() == 2 &&  this.bitmask == 8L){
                        // Mask 8 is inverted only when the active index is 2. With any other index
                        // it faults when set, through the last branch.
                        return !((code & this.bitmask) == this.bitmask );
                    }else{
                        // Set-bit test: code 0x6 makes both the mask 2 rule and the mask 4 rule
                        // report a fault, while code 0x1 makes neither do so.
                        return (code & this.bitmask) == this.bitmask;
                    }
                } else {
                    // Resetting here means the 30-call hold-off applies again after any gap in the
                    // gate.
                    this.counts.put(device.getId(), 0L);
                    return false;
                }
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            // Category 3 groups word C with words A and B.
            return 3;
        }
    }

    /**
     *@description 喷洒系统异常码
     */
    public static final class SpraySystemException extends DeviceProblemDetector {
        /**
         * Rule for the exception word. Its gate and counter match the other rules, but the
         * inversion depends on the active index, and it reports category 1.
         */
        public final long bitmask;
        public final String message;
        public HashMap<String, Long> counts = new HashMap<>();

        public SpraySystemException(long bitmask, String message) {
            this.bitmask = bitmask;
            this.message = message;
        }

        @Override
        public String getProblemMessage(DeviceProfile device) {
            return this.message;
        }

        @Override
        public String getProblemId(DeviceProfile device) {
            // Device "u1" with mask 0x10000 gives "u1_SpraySystemException_65536".
            return device.getId() + "_SpraySystemException_" + this.bitmask;
        }

        @Override
        public boolean checkProblem(DeviceProfile device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            } else {
                UavStatus status = uav.getBatteryStatus();
                // The gate again reads getBatteryStatus, not the spray status, so the mode and
                // staleness of that status decide whether exception bits are looked at at all.
                if (status.getMode() > 0 && !status.isStale()) {
                    // a problem is only reported after 30 consecutive checks; the counter is capped at 1000
                    Long count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    this.counts.put(device.getId(), count + 1L);
                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count > 1000L) {
                        this.counts.put(device.getId(), 1000L);
                    }

                    count = this.counts.get(device.getId());
                    if (count == null) {
                        count = 0L;
                    }

                    if (count < 30L) {
                        return false;
                    }

                    SprayStatus sprayStatus = uav.getSprayStatus();
                    SprayStatus.ErrorCodes errors = sprayStatus.getErrors();
                    if (errors.isStale()) {
                        return false;
                    }
                    // The exception code comes from the same error-code object as words A, B and
                    // C, so one stale flag suppresses all four kinds of rule.
                    long code = errors.getExceptionCode();
                    // this bit signals a fault when it is cleared
                    if(sprayStatus.getActiveIndex() == 1 && this.bitmask == 65536L){
                        // 65536 is 0x10000. With active index 1 and code 0x0, this rule reports a
                        // fault. With the same code and index 2, the else branch applies and there
                        // is no fault.
                        return !((code & this.bitmask) == this.bitmask );
                    }else {
                        // Every other mask, and mask 0x10000 outside index 1, faults when its bit
                        // is set. For example, code 0x3 trips the 0x1 and 0x2 rules.
                        return (code & this.bitmask) == this.bitmask;
                    }
                } else {
                    this.counts.put(device.getId(), 0L);
                    return false;
                }
            }
        }

        @Override
        public int getProblemLevel(DeviceProfile device) {
            return 6;
        }

        @Override
        public int getProblemCategory(DeviceProfile device) {
            // Category 1 sets exception-word faults apart from the category 3 error-word faults,
            // at the same level 6.
            return 1;
        }
    }

}
