/*
 * Empty implementation of BaseDao whose only member reports that no Room type converters are
 * needed.
 */
package app.mission.dao;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class BaseDaoImpl implements BaseDao {
    @NotNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
