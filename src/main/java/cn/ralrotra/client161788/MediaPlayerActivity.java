/*
 * Plays the media at the url of the "ActionItem" extra. The player is prepared asynchronously and
 * draws to the surface once that surface exists. The listener classes reach the player, controls,
 * scheduler and handler through the static accessors. The scheduler's background thread and the
 * main-thread handler are shared for the periodic updates, and onDestroy tears down all three.
 */
package cn.ralrotra.client161788;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.MediaCloseListener;
import unnamed.MediaPlayPauseListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;

/**
 * Plays the media at the item's url (action type 12): once loaded it plays, with the time
 * "played / length" and the seek bar moving each second; play/pause, seeking and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {

    private MediaPlayer player;
    private ImageView playButton;
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    private SeekBar seekBar;
    /**
     * A single background thread for timed work. onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created on the main thread, so work posted through it updates the views safely.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        playButton = (ImageView) findViewById(R.id.media_play);
        loadingView = findViewById(R.id.media_loading);
        timeText = (TextView) findViewById(R.id.media_time);
        titleText = (TextView) findViewById(R.id.media_title);
        seekBar = (SeekBar) findViewById(R.id.media_seek);
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
        playButton.setOnClickListener(new MediaPlayPauseListener(this));
        seekBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new MediaCloseListener(this));
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            // prepareAsync returns at once, and MediaPreparedListener is called when the media is
            // ready. A missing extra or a bad url is only logged, and nothing plays.
            player.setDataSource(((ActionItem) getIntent().getSerializableExtra("ActionItem")).url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // Stops the timed work and drops pending handler posts before the release, so no queued
        // update reaches the released player.
        scheduler.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    /** ms as "mm:ss". */
    public static String formatTime(int ms) {
        // Integer division drops the milliseconds: 125900 ms gives 125 s, shown as "02:05".
        // Minutes are not capped at 59, so 3725000 ms shows as "62:05".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity a) { return a.player; }
    public static ImageView getPlayButton(MediaPlayerActivity a) { return a.playButton; }
    public static View getLoadingView(MediaPlayerActivity a) { return a.loadingView; }
    public static TextView getTimeText(MediaPlayerActivity a) { return a.timeText; }
    public static TextView getTitleText(MediaPlayerActivity a) { return a.titleText; }
    public static SeekBar getSeekBar(MediaPlayerActivity a) { return a.seekBar; }
    public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) { return a.scheduler; }
    public static Handler getHandler(MediaPlayerActivity a) { return a.handler; }
}
