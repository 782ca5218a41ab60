/*
 * Supplies aerial imagery tiles from a fixed online server. The osmdroid base class keeps the
 * name, zoom range, tile size and base URL, and getTileURLString turns each packed tile index into
 * a request path.
 */
package app.map.tilesource;

import app.map.api.tile.MapTileSource;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Satellite imagery in the XYZ (Google) tile scheme, zoom 0 to 20.
 */
public class SatelliteTileSource extends OnlineTileSourceBase implements MapTileSource {

    public SatelliteTileSource() {
        // Tiles are 256 pixels square. The ".jpg" ending given here is never appended by
        // getTileURLString below.
        super("Satellite", 0, 20, 256, ".jpg",
                new String[]{"https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/"});
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // The server wants zoom, then row y, then column x. For example, zoom 3, x 5, y 2 gives
        // ".../tile/3/2/5".
        return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex);
    }
}
