/*
 * Plays a short completion sound and vibrates, each gated by shared preferences, with sound also
 * requiring the ringer to be in normal mode. The constructor and updateSettings read the
 * preferences and lazily build one prepared MediaPlayer, which playBeepAndVibrate then reuses.
 * close releases that player, and onError rebuilds it by calling close and then updateSettings.
 * Methods that touch the player are synchronized on the instance.
 */
package feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import app.scan.res.RawRes;

import java.io.Closeable;
import java.io.IOException;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {

    public static final String TAG = BeepManager.class.getSimpleName();

    //震动时长：0.2秒
    private static final long VIBRATE_DURATION = 200L;

    //播放音量
    private static final float BEEP_VOLUME = 0.6f;

    //应用上下文实例
    public final Context context;

    //应用是否开启了震动与播放声音
    public boolean playBeep;
    /**
     * Read from preferences_vibrate, defaulting to true; unlike playBeep it ignores the ringer
     * mode, so vibration still happens in silent mode.
     */
    public boolean vibrate;

    //播放资源管理器
    public MediaPlayer mediaPlayer;

    //构造 BeepManager
    public BeepManager(Context context) {
        //应用程序上下文
        this.context = context;
        //初始化MediaPlayer
        this.mediaPlayer = null;
        //更新震动与音频播放状态
        updateSettings();
    }

    //根据SharedPreferences与AudioManager判断是否可以播放声音
    public static boolean shouldPlayBeep(SharedPreferences sharedPreferences, Context activity) {
        // A missing preferences_play_beep key counts as true, so sound is on by default.
        boolean shouldPlayBeep =
                sharedPreferences.getBoolean("preferences_play_beep", true);
        // The audio service is only consulted when the preference allows sound.
        if (shouldPlayBeep) {
            //获取音频管理器
            AudioManager audioService =
                    (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Silent and vibrate ringer modes both turn the sound off, regardless of the stored
            // preference.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldPlayBeep = false;
            }
        }
        return shouldPlayBeep;
    }

    //创建播放资源
    public final MediaPlayer buildPlayer(Context activity) {
        //获取播放资源管理器实例
        MediaPlayer mediaPlayer = new MediaPlayer();
        //询问管理器离线资源 使用完毕后需要关闭
        try {
            //询问BEEP资源 并打开BEEP的AFD文件
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(RawRes.qr_code_completed);
            // The inner finally closes the descriptor whether or not setDataSource succeeds,
            // before any later step can fail.
            try {
                //设置资源流
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                //关闭AFD 该实例是应用内的资源
                file.close();
            }
            //设置错误监听
            mediaPlayer.setOnErrorListener(this);
            //设置流类型 用于告知系统如何处理这个资源 影响音量调节和中断管理
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //不循环播放 播放完成后拉倒
            mediaPlayer.setLooping(false);
            //设置播放音量
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            //校验播放资源是否可用
            mediaPlayer.prepare();
            //返回播放资源
            return mediaPlayer;
        } catch (IOException ioe) {
            //释放播放资源
            mediaPlayer.release();
            // A null return leaves mediaPlayer unset, so playBeepAndVibrate skips the sound while
            // vibration still works, and the next updateSettings tries again.
            return null;
        }
    }

    //播放声音与震动
    public synchronized void playBeepAndVibrate() {
        //判断是否可以播放
        if (playBeep && mediaPlayer != null) {
            //开始播放
            mediaPlayer.start();
        }
        //判断是否可以震动
        if (vibrate) {
            //发射一个震动
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
                    .vibrate(VIBRATE_DURATION);
        }
    }

    //关闭资源方法
    @Override
    public synchronized void close() {
        //判断播放管理器是否被释放
        if (mediaPlayer != null) {
            //释放
            mediaPlayer.release();
            //清空
            mediaPlayer = null;
        }
    }

    //更新控制场景
    public synchronized void updateSettings() {
        //拿到用户设置
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        //是否可以播放声音
        playBeep = shouldPlayBeep(preferences, context);
        //是否可以震动
        vibrate = preferences.getBoolean("preferences_vibrate", true);
        //是否可以播放
        if (playBeep && mediaPlayer == null) {
            //有播放资源 可以播放
            mediaPlayer = buildPlayer(context);
        }
    }

    //MediaPlayer错误监听
    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // For any error other than server-died, the broken player is released and, if sound is
        // still allowed, a fresh one is built; returning true tells MediaPlayer the error was
        // handled, so no completion callback follows.
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            //将播放实例清空
            close();
            //更新设置
            updateSettings();
        }
        //处理完成后 返回TRUE
        return true;
    }
}
