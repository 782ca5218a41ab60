/*
 * Gives Gson the generic list type that copyPathsSnapshot deserializes into.
 */
package app.route.pathselect;

import com.google.gson.reflect.TypeToken;
import com.ralranix.operation.land.model.Route;

import java.util.List;

public final class RouteListToken extends TypeToken<List<? extends Route.Reference>> {
}
