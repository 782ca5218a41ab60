package app.map.land.overlay;

import app.map.tilesource.HdTileSource;

import org.osmdroid.util.MapTileIndex;

/**
 * The orthophoto of one finished aerial-survey task as XYZ tiles from the GIS server, for the
 * preview before it is imported as an HD map; tiles outside the task draw as blank.
 */
public class AerialTileSource extends HdTileSource {
    private final String workUuid;

    public AerialTileSource(String workUuid) {
        super(workUuid);
        this.workUuid = workUuid;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "aerial/" + workUuid + "/" + MapTileIndex.getZoom(pMapTileIndex) + "/"
                + MapTileIndex.getX(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + mImageFilenameEnding;
    }
}
