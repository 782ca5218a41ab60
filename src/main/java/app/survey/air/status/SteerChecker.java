/*
 * Groups steering-gear status checks for two gears into one checker. Each index gets nine status
 * codes, 18 children in all, and their message texts are resolved once in the constructor. detect
 * runs every child so each adds or removes its own problem entry, and returns true if any child
 * fired. Children fire only for devices where isV40 is true.
 */
package app.survey.air.status;

import app.ui.helper.ContextResources;
import com.ralranix.agri.operation.R;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SteerChecker extends DeviceProblemChecker {
    public final ArrayList<DeviceProblemChecker> steerers = new ArrayList<>();

    public SteerChecker() {
        ContextResources resources = AppKit.INSTANCE.getKit();
        int index = 0;
        // one set of checks for each index 1..2
        do {
            index++;
            this.steerers.add(new SteerItem(index, 3, resources.getString(R.string.air_survey_dev_gear_sys_5001)));
            this.steerers.add(new SteerItem(index, 4, resources.getString(R.string.air_survey_dev_gear_sys_5002)));
            this.steerers.add(new SteerItem(index, 5, resources.getString(R.string.air_survey_dev_gear_sys_5003)));
            this.steerers.add(new SteerItem(index, 6, resources.getString(R.string.air_survey_dev_gear_sys_5004)));
            this.steerers.add(new SteerItem(index, 7, resources.getString(R.string.air_survey_dev_gear_sys_5005)));
            this.steerers.add(new SteerItem(index, 8, resources.getString(R.string.air_survey_dev_gear_sys_5006)));
            this.steerers.add(new SteerItem(index, 9, "未回正"));
            this.steerers.add(new SteerItem(index, 10, "正在回正"));
            this.steerers.add(new SteerItem(index, 12, "磁编码异常"));
        } while (index <= 1);
    }

    /**
     * As in the power checker, the loop keeps calling check after the first hit so every child's
     * entry is refreshed.
     */
    @Override
    public boolean detect(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        boolean ret = false;
        for (DeviceProblemChecker steerer : this.steerers) {
            steerer.check(surveyDevice);
            if (!ret) {
                ret = steerer.isProblemFound();
            }
        }
        return ret;
    }

    public static final class SteerItem extends DeviceProblemChecker {
        public final int index;
        public final int statusCode;
        public final String message;

        public SteerItem(int index, int statusCode, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.index = index;
            this.statusCode = statusCode;
            this.message = message;
        }

        /**
         * Reads slot index of the state array directly, not index-1, and returns false when the
         * array is too short. For index 1 and statees [0, 4, 0], only the code-4 item fires.
         */
        @Override
        public boolean detect(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            if (!surveyDevice.isV40()) {
                return false;
            }
            int[] statees = surveyDevice.getSteerStatus().getStatees();
            int i = this.index;
            int length = statees.length - 1;
            if (i <= length && i >= 0 && statees[i] == this.statusCode) {
                return true;
            }
            return false;
        }

        /**
         * Labels use index+1, so index 1 reads as M2 and index 2 as M3; the message follows a
         * fixed literal.
         */
        @Override
        public String getDescription(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return "M" + (this.index + 1) + " 舵机" + this.message;
        }

        @Override
        public int getLevel(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return 7;
        }

        /**
         * Status code 8 is filed under category 3 and every other code under 2. Every item reports
         * level 7, so any level floor up to 7 still includes them.
         */
        @Override
        public int getCategory(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return this.statusCode == 8 ? 3 : 2;
        }

        /**
         * Example: index 1 with status code 9 gives UAV_PROBLEM_STEERING_GEAR_M2_STATUS_9.
         */
        @Override
        public String getProblemId(SurveyDevice surveyDevice) {
            Intrinsics.checkNotNullParameter(surveyDevice, "device");
            return "UAV_PROBLEM_STEERING_GEAR_M" + (this.index + 1) + "_STATUS_" + this.statusCode;
        }
    }
}
