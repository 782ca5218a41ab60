/*
 * Declares a single load step that returns a PlanItem and may fail with ApiException,
 * HttpException, XAException or IOException, which callers must handle.
 */
package app.mission.api;

import com.ralranix.agri.v4.operation.device.api.exception.ApiException;
import com.ralranix.http.exception.HttpException;
import com.ralranix.support.basecompat.exception.XAException;

import land.plan.PlanItem;

import java.io.IOException;

public interface MissionLoader {
    PlanItem load() throws ApiException, HttpException, XAException, IOException;
}
