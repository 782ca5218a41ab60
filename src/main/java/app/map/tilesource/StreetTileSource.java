package app.map.tilesource;

import app.map.api.tile.MapTileSource;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Roads and place names on a transparent background in the XYZ tile scheme, zoom 0 to 20, drawn
 * over the satellite imagery.
 */
public class StreetTileSource extends OnlineTileSourceBase implements MapTileSource {

    public StreetTileSource() {
        super("Street", 0, 20, 256, ".png",
                new String[]{"https://server.arcgisonline.com/ArcGIS/rest/services/Reference/World_Transportation/MapServer/tile/"});
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex);
    }
}
