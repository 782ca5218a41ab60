package app.support.core.map.impl.render;

import android.content.Context;
import android.graphics.Color;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * A tile layer drawn over the base map: tiles not yet loaded stay transparent, so the map below
 * shows through.
 */
public abstract class TileOverlayBase extends TilesOverlay {
    public TileOverlayBase(MapTileProviderBase provider, Context context) {
        super(provider, context);
        setLoadingBackgroundColor(Color.TRANSPARENT);
        setLoadingLineColor(Color.TRANSPARENT);
    }
}
