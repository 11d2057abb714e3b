package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import cn.ralrotra.client161788.R;

/** The shake page's sounds: the shake sound under key 1, played on the music stream. */
public final class SoundPlayer {

    public AudioManager audioManager;
    public SoundPool soundPool;
    public HashMap soundIds = new HashMap();

    public SoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(context, R.raw.shake_sound, 1));
    }
}
