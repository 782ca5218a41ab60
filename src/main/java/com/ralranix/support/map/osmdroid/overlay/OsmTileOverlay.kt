/*
 * Shows the tiles of an osmdroid tile provider as an Overlay2 and makes the map redraw whenever a
 * tile finishes loading. On construction a handler is registered with the provider, so each
 * successful tile request calls invalidate on the map's view. Visibility follows the enabled flag,
 * and draw2 does nothing, so any drawing comes from the base class.
 */
package com.ralranix.support.map.osmdroid.overlay

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.overlay.Overlay2
import app.support.core.map.impl.render.TileOverlayBase
import org.osmdroid.tileprovider.MapTileProviderBase

class OsmTileOverlay(
    context: Context,
    private val mapView: MapContainer,
    mapTileProviderBase: MapTileProviderBase,
) : TileOverlayBase(mapTileProviderBase, context), Overlay2 {
    private var id: String = "OsmTileOverlay"

    override fun getId(): String = id

    override fun setId(id: String) {
        this.id = id
    }

    init {
        // The handler is bound to the main looper, so the invalidate runs on the UI thread even
        // when the provider reports completion from another thread.
        MainHandler(
            callback = {
                mapView.view.invalidate()
            }
        ).also {
            mapTileProviderBase.tileRequestCompleteHandlers.add(it)
        }
    }


    override fun invalidate() {
        mapView.invalidate()
    }

    override fun isVisible(): Boolean = isEnabled()

    override fun draw2(canvas: Canvas, map: MapView2) {
    }

    private class MainHandler(
        private val callback: () -> Unit
    ) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Other message ids are ignored, so a failed tile request causes no redraw.
            when (msg.what) {
                MapTileProviderBase.MAPTILE_SUCCESS_ID -> {
                    callback()
                }
            }
        }
    }
}
