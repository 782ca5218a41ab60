/*
 * Groups the power-system problem checks for four modules into one checker. For each module index
 * 1 to 4 the constructor adds six status-code checks and one temperature check, 28 children in
 * all. detect runs check on every child, so each adds or clears its own entry in the device's
 * problem collection, and returns true when any child found a problem. The aggregate's own check
 * then stores or removes an entry under the base class's empty id.
 */
package app.survey.air.status;

import androidx.annotation.StringRes;

import com.ralranix.agri.operation.R;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PowerStatusChecker extends DeviceProblemChecker {
    public final ArrayList<DeviceProblemChecker> checkers = new ArrayList<>();

    public PowerStatusChecker() {
        int index = 0;
        // one set of checks for each index 1..4
        do {
            index++;
            this.checkers.add(new PowerStatusItem(index, 2, R.string.air_survey_power_status_2));
            this.checkers.add(new PowerStatusItem(index, 3, R.string.air_survey_power_status_3));
            this.checkers.add(new PowerStatusItem(index, 4, R.string.air_survey_power_status_4));
            this.checkers.add(new PowerStatusItem(index, 5, R.string.air_survey_power_status_5));
            this.checkers.add(new PowerStatusItem(index, 6, R.string.air_survey_power_status_6));
            this.checkers.add(new PowerStatusItem(index, 7, R.string.air_survey_power_status_7));
            this.checkers.add(new TempChecker(index));
        } while (index <= 3);
    }

    /**
     * ret stops being reassigned after the first hit, but the loop still calls check on every
     * child so each child's entry is refreshed on every pass.
     */
    @Override
    public boolean detect(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        boolean ret = false;
        for (DeviceProblemChecker checker : this.checkers) {
            checker.check(surveyDevice);
            if (!ret) {
                ret = checker.isProblemFound();
            }
        }
        return ret;
    }

    public static final class PowerStatusItem extends DeviceProblemChecker {
        public final int index;
        public final int statusCode;
        public final int textRes;

        public PowerStatusItem(int index, int statusCode, @StringRes int textRes) {
            this.index = index;
            this.statusCode = statusCode;
            this.textRes = textRes;
        }

        @Override
        public boolean detect(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            int i = this.index;
            // Fires only when the status array has at least index entries and slot index-1 equals
            // statusCode.
            if (i > surveyDevice.getPowerStatus().getStatus().length) {
                return false;
            }
            return i - 1 >= 0 && surveyDevice.getPowerStatus().getStatus()[i - 1] == this.statusCode;
        }

        /**
         * The text resource is resolved on each call; index 2 gives "M2" followed directly by the
         * resolved string.
         */
        @Override
        public String getDescription(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return "M" + this.index + AppKit.INSTANCE.getKit().getString(this.textRes);
        }

        @Override
        public int getLevel(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return 2;
        }

        /**
         * One id per module and code, so each pair is stored and cleared independently. For
         * example, index 3 with status code 5 gives UAV_PROBLEM_POWER_M3_STATUS_5.
         */
        @Override
        public String getProblemId(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return "UAV_PROBLEM_POWER_M" + this.index + "_STATUS_" + this.statusCode;
        }
    }

    /**
     * Flags a module whose getCpuTemp or getMosBoardTemp reading exceeds 90; it keeps the empty
     * default description and category 2.
     */
    public static final class TempChecker extends DeviceProblemChecker {
        public static final Companion Companion = new Companion(null);
        public static final int TEMP_LIMIT = 90;
        public final int index;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public TempChecker(int index) {
            this.index = index;
        }

        /**
         * The guard admits index 1 to 5. Slot index-1 of both temperature arrays is read without a
         * length check, so each array must hold at least index entries. The comparison is strict,
         * so a reading of exactly 90 does not fire.
         */
        @Override
        public boolean detect(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            int i = this.index;
            if (i - 1 < 0 || i - 1 > 4) {
                return false;
            }
            return surveyDevice.getPowerStatus().getCpuTemp()[this.index - 1] > TEMP_LIMIT || surveyDevice.getPowerStatus().getMosBoardTemp()[this.index - 1] > TEMP_LIMIT;
        }

        @Override
        public int getLevel(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return 2;
        }

        @Override
        public String getProblemId(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return "UAV_PROBLEM_POWER_M" + this.index + "_TEMP_WARNING";
        }
    }
}
