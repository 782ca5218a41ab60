package app.map.tilesource;

import app.land.api.FlightImageApi;
import app.map.api.tile.MapTileSource;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * The user's HD maps (orthophotos of finished aerial surveys) as XYZ tiles from the GIS server,
 * zoom 0 to 22; tiles where the user has no HD map are missing and draw as blank.
 */
public class HdTileSource extends OnlineTileSourceBase implements MapTileSource {
    private final String userGuid;

    public HdTileSource(String userGuid) {
        super("HdMap_" + userGuid, 0, 22, 256, ".png",
                new String[]{FlightImageApi.FlightImageApiHolder.config.getBaseUrl() + "/apos/tile/"});
        this.userGuid = userGuid;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + userGuid + "/" + MapTileIndex.getZoom(pMapTileIndex) + "/"
                + MapTileIndex.getX(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding;
    }
}
