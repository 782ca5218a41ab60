/*
 * Callback handed the newly loaded no-fly areas as one list.
 */
package app.nofly.overlay;

import com.ralranix.nofly.model.NoFlyArea;

import java.util.List;

public interface AreasListener {
    void onAreasLoaded(List<NoFlyArea> areas);
}
