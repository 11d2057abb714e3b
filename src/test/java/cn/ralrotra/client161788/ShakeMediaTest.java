/*
 * Robolectric tests for the shake page (type 10), the map card (11) and the media player (12).
 * Each page is reached either by tapping a titled entry in the home list with tapHome() or by
 * dispatching an ActionItem with dispatch(). Shakes are accelerometer events sent to listeners
 * through the SensorManager shadow. Map and shake data come from the stub server. Media comes from
 * ShadowMediaPlayer, which plays only data sources registered with MediaInfo.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.CShakeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;

/** The shake page (type 10), the map card (11) and the media player (12), from the home list. */
@RunWith(RobolectricTestRunner.class)
public class ShakeMediaTest extends AppTestBase {

    /**
     * This URL is on the stub server's port. It is registered with ShadowMediaPlayer as a
     * 10-second clip, so the player can prepare it.
     */
    private static final String CLIP = "http://127.0.0.1:18080/web/clip.wav";

    /** Taps the home list's entry with this title; returns the home. */
    private static main tapHome(String title) {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        ListAdapter adapter = list.getAdapter();
        // Every entry whose title matches is clicked, not only the first. performItemClick gets a
        // null view and uses the position as the id.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ContentItem) adapter.getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return home;
    }

    /** Runs an action of the given type, url and param from the home, as a module tap would. */
    private static main dispatch(int type, String url, String param) {
        main home = home();
        ActionItem item = new ActionItem();
        item.type = type;
        item.url = url;
        item.actionParam = param;
        ActionDispatcher.dispatch(home, item, null);
        return home;
    }

    private static SensorManager sensors() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added only when none exists. Repeated calls therefore share one
        // sensor, and a detector registered on it receives every later event.
        if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        return sm;
    }

    private static void shake(float y) {
        SensorManager sm = sensors();
        // x is 0 and z is 9.8, about gravity; only y changes. In these tests a y of 12 does not
        // count as a shake, while 20 does.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0F, y, 9.8F}).setTimestamp(1).build());
    }

    @Test
    public void shakeShowsOneResultByItsKindAndItsTapOpensItsAction() {
        // Column 1 holds the result kind, so filtering on "12" keeps only rows of that kind.
        server.seed("shake").removeIf(row -> !row[1].equals("12")); // the list holds the message alone
        // The sensor must exist before the page opens, so the detector has something to register
        // on.
        sensors();
        BaseActivity page = next(tapHome("Jiggle to find"), BaseActivity.class);
        CShakeView view = find(page.dispatcher, CShakeView.class);
        shake(12F); // below the threshold: nothing
        assertEquals(View.GONE, page.findViewById(R.id.shake_result_panel).getVisibility());
        shake(20F);
        // A shake that is taken plays the shake sound on the view's SoundPool.
        assertTrue(shadowOf(CShakeView.getSoundPlayer(view).soundPool).wasResourcePlayed(R.raw.shake_sound));
        waitFor(() -> page.findViewById(R.id.shake_result_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.shake_result_message).getVisibility());
        // Only the message panel may be visible. The goods, card and photo panels must not be.
        for (int other : new int[] {R.id.shake_result_goods, R.id.shake_result_card, R.id.shake_result_photo}) {
            assertTrue(page.findViewById(other).getVisibility() != View.VISIBLE);
        }
        List<String> shown = screen(page);
        assertTrue(shown.contains("Anna:") && shown.contains("New colours are in"));
        // Tapping the message runs its action, which opens a page titled "New arrivals".
        page.findViewById(R.id.shake_message_layout).performClick();
        BaseActivity opened = next(page, BaseActivity.class);
        assertEquals("New arrivals", opened.titleView.getText().toString());
    }

    @Test
    public void failedShakeLoadShowsTheErrorDialogAndTheNextShakeLoadsAgain() throws Exception {
        // The stub fails this list request, so the load ends in the shake_failed dialog.
        BaseActivity page = next(dispatch(10, "http://127.0.0.1:18080/content/ShakeList.aspx?List=none", ""), BaseActivity.class);
        CShakeView view = find(page.dispatcher, CShakeView.class);
        shake(20F);
        Thread.sleep(1100); // the load fails meanwhile; its hide waits for the UI thread
        shake(20F); // so this shake is not taken: no result is there to hide
        waitFor(() -> page.getString(R.string.shake_failed).equals(shadowOf(dialog()).getMessage().toString()));
        // After the failure the view is no longer busy and the result panel stays hidden.
        assertFalse(CShakeView.isBusy(view));
        assertEquals(View.GONE, page.findViewById(R.id.shake_result_panel).getVisibility());
        dialog().dismiss();
        // The same 1.1-second wait comes before the next shake, which must be taken and load
        // again, raising a fresh dialog.
        Thread.sleep(1100);
        shake(20F);
        waitFor(() -> dialog() != null);
    }

    @Test
    public void leavingTheShakePageStopsTheDetector() {
        SensorManager sm = sensors();
        main home = tapHome("Jiggle to find");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CShakeView view = find(c.get().dispatcher, CShakeView.class);
        // The detector is registered once the page is set up. It must be gone after pause, stop
        // and destroy.
        assertTrue(shadowOf(sm).hasListener(CShakeView.getShakeDetector(view)));
        c.pause().stop().destroy();
        assertFalse(shadowOf(sm).hasListener(CShakeView.getShakeDetector(view)));
    }

    @Test
    public void mapCardShowsThePlaceAndItsPhoneRowDials() {
        MapCardActivity card = next(tapHome("Where we are"), MapCardActivity.class);
        // The phone row is checked only once the card has loaded.
        waitFor(() -> MapCardActivity.getCard(card) != null);
        List<String> shown = screen(card);
        assertTrue(shown.contains("Open 9 to 21") && shown.contains("Lake Road 8, second floor"));
        assertEquals("Main store", card.titleView.getText().toString());
        card.findViewById(R.id.mapcard_phone_row).performClick();
        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the place's phone number as a tel: URI.
        assertEquals("tel:0571-8888-1234", dial.getData().toString());
    }

    @Test
    public void placeWithoutPhoneHasNoPhoneRow() {
        // Place 2 has no phone, so its row must be GONE.
        MapCardActivity card = next(dispatch(11, "http://127.0.0.1:18080/content/MapCard.aspx", "&PlaceID=2"), MapCardActivity.class);
        waitFor(() -> MapCardActivity.getCard(card) != null);
        assertTrue(screen(card).contains("Warehouse"));
        assertEquals(View.GONE, card.findViewById(R.id.mapcard_phone_row).getVisibility());
    }

    @Test
    public void mediaPlaysWithTimeAndSeekBarAndTogglesSeeksAndCloses() {
        // none.wav has no MediaInfo registered, so it never plays and the button keeps its play
        // drawable.
        MediaPlayerActivity none = next(dispatch(12, "http://127.0.0.1:18080/web/none.wav", ""), MediaPlayerActivity.class);
        assertEquals(R.drawable.media_play, shadowOf(MediaPlayerActivity.getPlayButton(none).getDrawable()).getCreatedFromResId());
        // MediaInfo takes the duration and the preparation delay in ms: a 10000 ms clip that is
        // ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayerActivity a = next(tapHome("Store film"), MediaPlayerActivity.class);
        waitFor(() -> MediaPlayerActivity.getLoadingView(a).getVisibility() == View.GONE);
        assertEquals(R.drawable.media_pause, shadowOf(MediaPlayerActivity.getPlayButton(a).getDrawable()).getCreatedFromResId());
        assertTrue(MediaPlayerActivity.getPlayer(a).isPlaying());
        // Moving the main looper's clock 3 seconds lets playback and the periodic UI refresh move
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SeekBar seek = MediaPlayerActivity.getSeekBar(a);
        // The text shows position and duration as mm:ss. After at least 3 of 10 seconds it reads
        // "00:03 / 00:10" or later.
        waitFor(() -> MediaPlayerActivity.getTimeText(a).getText().toString().matches("00:0[3-9] / 00:10"));
        // Progress is read on a 0 to 1000 scale: 3000 ms of 10000 ms is 300.
        assertTrue(seek.getProgress() >= 300 && seek.getProgress() < 1000);
        View play = a.findViewById(R.id.media_play);
        play.performClick();
        assertFalse(MediaPlayerActivity.getPlayer(a).isPlaying());
        assertEquals(R.drawable.media_play, shadowOf(MediaPlayerActivity.getPlayButton(a).getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(MediaPlayerActivity.getPlayer(a).isPlaying());
        // A user move to 500 of 1000 must seek to 5000 ms of the 10000 ms clip.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
        waitFor(() -> MediaPlayerActivity.getPlayer(a).getCurrentPosition() >= 5000);
        a.findViewById(R.id.media_close).performClick();
        assertTrue(a.isFinishing());
    }
}
