/*
 * Empty marker type; OsmMapView also requires instances to implement osmdroid's ITileSource.
 */
package app.map.api.tile;

public interface MapTileSource {
}
