/*
 * Holds a list of Route.Reference items; getReferences returns that list itself, and no setter
 * exists.
 */
package spray.mission.model;

import com.ralranix.operation.land.model.Route;

import java.util.ArrayList;
import java.util.List;

public final class RouteReferenceList {
    public List<Route.Reference> references = new ArrayList();

    public final List<Route.Reference> getReferences() {
        return this.references;
    }
}
