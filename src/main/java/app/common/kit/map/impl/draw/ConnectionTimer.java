package app.common.kit.map.impl.draw;

import android.content.Context;

import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * The tile provider of an overlay tile layer: osmdroid's basic provider (file cache, then the
 * tile source's server) for one tile source.
 */
public class ConnectionTimer extends MapTileProviderBasic {
    public ConnectionTimer(Context context, ITileSource tileSource) {
        super(context.getApplicationContext(), tileSource);
    }
}
