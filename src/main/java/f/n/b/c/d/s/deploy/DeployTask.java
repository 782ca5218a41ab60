/*
 * A single deployment step. execute2 runs it and may throw mission, HTTP, I/O or interruption
 * exceptions.
 */
package f.n.b.c.d.s.deploy;

import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException;
import com.ralranix.http.exception.HttpException;

import java.io.IOException;

public interface DeployTask {
    void execute2() throws MissionException, HttpException, IOException, InterruptedException;
}
