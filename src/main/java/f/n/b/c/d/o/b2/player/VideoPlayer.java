/*
 * Wraps an ijkplayer instance for low-latency playback of a stream into a SurfaceView. The caller
 * sets the surface view and then calls attach. attach tears down any earlier player, builds and
 * tunes a new one, and binds it to the view's surface. setUrl and prepare follow, and the default
 * listener starts playback once preparation completes. The player field is the shared state:
 * release nulls it, and after that pause, stop, prepare and setUrl do nothing because each one
 * checks it first.
 */
package f.n.b.c.d.o.b2.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceView;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class VideoPlayer {
    /**
     * Null before the first initPlayer and after release.
     */
    public IMediaPlayer player;

    /**
     * Must be set through setSurfaceView before attach; reading it earlier through getSurfaceView
     * throws.
     */
    public SurfaceView surfaceView;

    public final void initPlayer() {


        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // The player has to exist before applyOptions, which quietly skips a null or non-ijk
        // player, and before setListeners, which skips a null one.
        this.player = new IjkMediaPlayer();

        this.applyOptions();

        IMediaPlayer player = this.player;
        if (player != null) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }



        IjkMediaPlayer.native_setLogLevel(4);



        // A fresh DefaultPlayerListener is installed on every init. Its onPrepared starts
        // playback, so prepare alone is enough to begin playing.
        this.setListeners(new VideoPlayer.DefaultPlayerListener());



    }

    /**
     * reset runs before release. The field is then cleared, so a second release, or any later
     * control call, becomes a no-op.
     */
    public void release() {
        if (this.player != null) {
            IMediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.reset();
            mediaPlayer = this.player;
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.release();
            this.player = null;
        }
    }

    /**
     * One listener object serves all the callbacks, but only the prepared, completion, info,
     * buffering-update and error callbacks are registered here. A null listener or a null player
     * leaves the current registrations unchanged.
     */
    public final void setListeners(final PlayerListener listener) {
        if (listener != null) {
            if (this.player != null) {
                IMediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setOnPreparedListener(listener);
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setOnCompletionListener(listener);
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setOnInfoListener(listener);
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setOnBufferingUpdateListener(listener);
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setOnErrorListener(listener);

            }
        }
    }



    public final SurfaceView getSurfaceView() {
        SurfaceView view = this.surfaceView;
        if (view == null) {
            // The exception reports the name videoPlayer, not surfaceView.
            Intrinsics.throwUninitializedPropertyAccessException("videoPlayer");
            throw null;
        } else {
            return view;
        }
    }

    /**
     * Requires setSurfaceView first, because both surface branches go through getSurfaceView,
     * which throws while the view is unset.
     */
    public void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call releases any previous player before building a new one.
        this.release();
        this.initPlayer();
        // Surface(SurfaceControl) exists only from API 29, and the view has a SurfaceControl only
        // once its surface is created. Otherwise the surface comes from the SurfaceHolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this.getSurfaceView().getSurfaceControl() != null) {
            if (this.player != null) {
                IMediaPlayer mediaPlayer = this.player;


                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setSurface(new Surface(this.getSurfaceView().getSurfaceControl()));
            }
        } else if (this.player != null) {
            IMediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.setSurface(this.getSurfaceView().getHolder().getSurface());
        }

    }

    public void pause() {
        // The null check makes this a no-op before attach or after release; stop behaves the same
        // way.
        if(player!=null)
            this.player.pause();
    }

    public void stop() {
        if(player!=null)
        this.player.stop();
    }



    /**
     * Preparation is asynchronous. Playback starts from the listener's onPrepared, not from this
     * method.
     */
    public void prepare() {
        if (this.player != null) {
            IMediaPlayer mediaPlayer = this.player;
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.prepareAsync();
        }
    }

    // Tunes ijkplayer for low-latency live streaming.
    public final void applyOptions() {
        IMediaPlayer mediaPlayer = this.player;
        if (!(mediaPlayer instanceof IjkMediaPlayer)) {
            mediaPlayer = null;
        }

        // The first numeric argument of setOption is ijkplayer's option category: 1 is format, 2
        // is codec and 4 is player.
        IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;
        if (player != null) {
            player.setOption(1, "rtsp_transport", "tcp");
            player.setOption(4, "fast", 1L);
            player.setOption(1, "probesize", 200L);
            player.setOption(1, "flush_packets", 1L);
            player.setOption(4, "packet-buffering", 0L);
            player.setOption(4, "framedrop", 1L);
            player.setOption(4, "start-on-prepared", 1L);
            player.setOption(2, "skip_loop_filter", 48L);
            player.setOption(4, "max-buffer-size", 0L);
            player.setOption(4, "min-frames", 2L);
            player.setOption(4, "max_cached_duration", 30L);
            player.setOption(4, "infbuf", 1L);
            player.setOption(1, "fflags", "nobuffer");
            player.setOption(1, "rtsp_transport", "tcp");
            player.setOption(1, "analyzedmaxduration", 100L);
        }

    }

    /**
     * Must come after attach, since a null player ignores the url, and before prepare. An
     * IOException is only printed, so the caller gets no sign that it failed.
     */
    public void setUrl(final String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        try {
            if (this.player != null) {
                IMediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setDataSource(url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessor that lets the inner DefaultPlayerListener read the current player field.
     */
    public static final IMediaPlayer getPlayer(VideoPlayer videoPlayer) {
        return videoPlayer.player;
    }


    public final void setSurfaceView(SurfaceView surfaceView) {
        Intrinsics.checkNotNullParameter(surfaceView, "<set-?>");
        this.surfaceView = surfaceView;
    }

    /**
     * Combines seven ijkplayer callback interfaces into one type, so setListeners can take a
     * single object.
     */
    public abstract class PlayerListener implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener {
    }

    /**
     * Every callback here only checks its argument, except onPrepared, which starts playback.
     */
    public final class DefaultPlayerListener extends VideoPlayer.PlayerListener {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
        }

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
            return false;
        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
            String message = "onError: i = " + i + ", i1 = " + i1;
            return false;
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Intrinsics.checkNotNullParameter(iMediaPlayer, "iMediaPlayer");
            // Starts the player currently held in the field, not the iMediaPlayer argument. If
            // release has already nulled the field, nothing starts.
            IMediaPlayer mediaPlayer = VideoPlayer.getPlayer(VideoPlayer.this);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        }
    }

}
