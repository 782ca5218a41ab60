/*
 * Keeps osmdroid's standard provider chain and changes only its network step. The
 * MapTileDownloader built by the base class gets a TileDownloader that hands each tile request to
 * one OKHttpTileDownloader.
 */
package app.platform.support.map.impl.provider

import android.content.Context
import com.ralranix.support.map.osmdroid.util.OKHttpTileDownloader
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.modules.IFilesystemCache
import org.osmdroid.tileprovider.modules.INetworkAvailablityCheck
import org.osmdroid.tileprovider.modules.MapTileDownloader
import org.osmdroid.tileprovider.modules.TileDownloader
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase

/**
 * Tile provider for one tile source: memory and file cache first, then downloads through
 * [OKHttpTileDownloader] (the app's OkHttp client with its backend interceptor).
 */
class MapTileProvider(context: Context, tileSource: ITileSource) :
    MapTileProviderBasic(context, tileSource) {

    override fun createDownloaderProvider(
        check: INetworkAvailablityCheck?,
        source: ITileSource?
    ): MapTileDownloader = super.createDownloaderProvider(check, source).apply {
        // Created once per downloader module and shared by every tile that module fetches.
        val downloader = OKHttpTileDownloader()
        setTileDownloader(object : TileDownloader() {
            // Passes all five arguments through unchanged and returns the result as is, so the
            // URL, attempt number and cache are those osmdroid supplies.
            override fun downloadTile(
                index: Long, attempt: Int, url: String,
                cache: IFilesystemCache, source: OnlineTileSourceBase
            ) = downloader.downloadTile(index, attempt, url, cache, source)
        })
    }
}
