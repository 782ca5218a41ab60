/*
 * Connects a MapContainer's map view to the persisted MapState: initMap sets the satellite source
 * and adds the HD tile overlay if MapState has it enabled, onPause and onResume save and restore
 * zoom and center, and the add and remove functions toggle the HD overlay and persist the flag.
 * The overlay is always found by the same fixed id, and each function does nothing when given a
 * null container.
 */
package com.ralranix.support.map.osmdroid.config

import app.map.api.MapContainer
import app.common.kit.map.impl.draw.ConnectionTimer
import app.common.kit.map.impl.state.MapState
import app.map.tilesource.HdTileSource
import app.map.tilesource.SatelliteTileSource
import com.ralranix.support.map.osmdroid.overlay.OsmTileOverlay

/**
 * osm 帮助类
 */
object OsmMapHelper {

    fun initMap(mapView: MapContainer?, userGuid: String) {
        mapView?.withMapView { map ->
            val context = mapView.view.context
            map.setTileSource(SatelliteTileSource())

            // 高清地图
            val pSource = HdTileSource(userGuid)
            // Reads the saved flag without writing it, and adds the overlay without checking for
            // one already present under the id.
            if (MapState.isHdMapEnabled()) {
                map.overlayManager.bringToFront(OsmTileOverlay(context, mapView, ConnectionTimer(context, pSource)).apply {
                    this.id = "map_layer_hd_map_tile_source"
                })
            }
        }
    }

    fun onResume(mapView: MapContainer?) {
        mapView?.withMapView { map ->
            val context = mapView.view.context
            // Restores first so that zoom and center come from the last save rather than the
            // current state.
            MapState.restore(context)
            map.controller.zoomTo(MapState.zoom())
            map.controller.centerOn(MapState.center())
        }
    }

    fun onPause(mapView: MapContainer?) {
        mapView?.withMapView { map ->
            val context = mapView.view.context
            MapState.setZoom(map.zoom)
            // Coordinates are copied into the object center() returns, and save() then persists
            // them.
            MapState.center().latitude = map.center.latitude
            MapState.center().longitude = map.center.longitude
            MapState.save(context)
        }
    }

    /**
     * 添加高清地图图层
     */
    fun addHDMapTileSource(mapView: MapContainer?, userGuid: String) {
        mapView?.withMapView { map ->
            val context = mapView.view.context
            val overlayManager = map.overlayManager
            // Returns early so that repeated calls don't stack a second HD overlay or rewrite the
            // saved flag.
            if (overlayManager.findOverlayById("map_layer_hd_map_tile_source") != null) {
                return@withMapView
            }
            // 高清地图
            val pSource = HdTileSource(userGuid)
            overlayManager.bringToFront(OsmTileOverlay(context, mapView, ConnectionTimer(context, pSource)).apply {
                this.id = "map_layer_hd_map_tile_source"
            })
            MapState.setHdMapEnabled(true)
            MapState.save(context)
        }
    }

    /**
     * 移除高清地图图层
     */
    fun removeHDMapTileSource(mapView: MapContainer?) {
        mapView?.withMapView { map ->
            val context = mapView.view.context
            val overlayManager = map.overlayManager
            val overlay = overlayManager.findOverlayById("map_layer_hd_map_tile_source") ?: return@withMapView
            // sendToBack takes the overlay off the map and out of the id lookup, so
            // addHDMapTileSource can add it again.
            overlayManager.sendToBack(overlay)
            MapState.setHdMapEnabled(false)
            MapState.save(context)
        }
    }
}
