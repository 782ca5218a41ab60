/*
 * Single-method lookup contract that returns a Land for a string key.
 */
package app.land.lookup;

import com.ralranix.operation.land.model.Land;

public interface LandQuery {

    Land query(String key);

}
