/*
 * Base for per-device problem checks. check runs detect on a SurveyDevice, records the result in
 * problemFound, and then either stores a new DeviceProblem in the device's problem collection or
 * removes the entry under the same id. Subclasses override detect and the id, level, description
 * and category getters. The defaults report nothing, with an empty id, level 0 and category 2.
 */
package app.survey.air.status;

import com.ralranix.agri.v4.survey.air.ui.work.model.DeviceProblem;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import kotlin.jvm.internal.Intrinsics;

public class DeviceProblemChecker {
    /**
     * Holds the result of the latest check on a SurveyDevice; aggregating checkers read it right
     * after calling check.
     */
    public boolean problemFound;

    public final boolean isProblemFound() {
        return problemFound;
    }

    public boolean detect(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        return false;
    }

    public String getDescription(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        return "";
    }

    public int getLevel(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        return 0;
    }

    public String getProblemId(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        return "";
    }

    /**
     * A non-SurveyDevice argument returns before problemFound is touched, so the previous result
     * stays. Both branches take the id from getProblemId, so a cleared problem removes exactly the
     * entry an earlier detection stored.
     */
    public void check(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "any");
        SurveyDevice surveyDevice = obj instanceof SurveyDevice ? (SurveyDevice) obj : null;
        if (surveyDevice == null) {
            return;
        }
        boolean detect = detect(surveyDevice);
        this.problemFound = detect;
        if (detect) {
            String problemId = getProblemId(surveyDevice);
            int level = getLevel(surveyDevice);
            String description = getDescription(surveyDevice);
            int category = getCategory(surveyDevice);
            DeviceProblem problem = new DeviceProblem(problemId, level, description, category);
            problem.setUpdateAt(System.currentTimeMillis());
            problem.setDeviceId(surveyDevice.getDeviceId());
            problem.setDeviceName(surveyDevice.getDeviceName());
            // The hook runs before the problem is stored, with the timestamp, device id and name
            // already set.
            onProblemDetected(surveyDevice, problem);
            surveyDevice.getDeviceProblems().put(problem);
            return;
        }
        String problemId2 = getProblemId(surveyDevice);
        surveyDevice.getDeviceProblems().remove(problemId2);
    }

    public int getCategory(SurveyDevice surveyDevice) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        return 2;
    }

    public void onProblemDetected(SurveyDevice surveyDevice, DeviceProblem deviceProblem) {
        Intrinsics.checkNotNullParameter(surveyDevice, "device");
        Intrinsics.checkNotNullParameter(deviceProblem, "problem");
    }
}
