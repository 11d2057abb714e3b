/*
 * Tests for the image dialog and viewer, the album, the file list, sharing and server-built forms.
 * Screens are reached either by tapping a home entry by title or by dispatching an ActionItem of a
 * given type straight through ActionDispatcher. Before each test, AsyncTasks are made to start on
 * their own threads and ImageLoader's static task map is cleared, so loads begun by earlier tests
 * do not carry over. Form tests find fields through ActionView.getFieldList by their info.id, set
 * their views, press the last child of the form's content layout to submit, and read what the
 * server recorded through ActionEndpoints.list.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.ActionView;
import stubs.server.ActionEndpoints;
import unnamed.ActionDispatcher;
import unnamed.ActionField;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.ImageLoader;

/** Image dialog and viewer, album, file list, share and the server's forms (types 3, 13-16). */
@RunWith(RobolectricTestRunner.class)
public class MediaShareActionTest extends AppTestBase {

    /** Tasks each on a thread (targetSdkVersion 10); image loads left by earlier tests forgotten. */
    @Before
    public void tasksInParallel() throws Exception {
        // overrideExecutor makes every execute start a new Thread at once, instead of waiting on
        // Robolectric's paused executor, so waitFor can poll for the results.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
        // ImageLoader keeps its pending loads in a private static field that lives across tests in
        // one JVM. It is read by reflection and cleared as a raw Map.
        Field tasks = ImageLoader.class.getDeclaredField("tasks");
        tasks.setAccessible(true);
        ((Map) tasks.get(null)).clear();
    }

    /** Taps the home list's entry of that title and builds the activity it starts. */
    private static <T extends Activity> T open(String title, Class<T> type) {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are ContentItem objects matched by exact title; next then builds the started
            // activity as the requested type T.
            if (((ContentItem) list.getAdapter().getItem(i)).title.equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        return next(home, type);
    }

    private static ActionView form(BaseActivity host) {
        // "Province" shows up only once the form's fields have been built from the server's
        // answer, so it marks the form as ready.
        waitFor(() -> texts(host.dispatcher).contains("Province"));
        return find(host.dispatcher, ActionView.class);
    }

    private static View field(ActionView form, String id) {
        // Each ActionField pairs the server's field info with the view built for it; a field id
        // not on the form gives null.
        for (Object f : ActionView.getFieldList(form)) {
            if (((ActionField) f).info.id.equals(id)) {
                return ((ActionField) f).view;
            }
        }
        return null;
    }

    private static void submit(ActionView form) {
        // The form's first child is its content layout, and the submit control is that layout's
        // last child.
        LinearLayout content = (LinearLayout) form.getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void imageFieldOpensTheDialogThatClosesOnATouchOrOpensTheViewer() {
        BaseActivity host = open("Order form", BaseActivity.class);
        ImageView photo = (ImageView) field(form(host), "photo");
        photo.performClick();
        ImageViewDialogActivity dialog = next(host, ImageViewDialogActivity.class);
        ImageView image = (ImageView) dialog.findViewById(R.id.viewimage);
        // The image is loaded asynchronously, so the test waits until the view shows a bitmap 16
        // pixels wide, the one loaded for the photo.
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
        // A single ACTION_DOWN anywhere on the dialog is enough to finish it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(dialog.isFinishing());

        // The first dialog is already finishing, so a second one is built from the same intent to
        // test the other way out.
        ImageViewDialogActivity again = Robolectric.buildActivity(ImageViewDialogActivity.class, dialog.getIntent()).setup().get();
        again.findViewById(R.id.close_imageviewer).performClick();
        // The viewer is started with the tapped image's name as SourceID.
        assertEquals("photo1.png", next(again, ImageViewerActivity.class).getIntent().getStringExtra("SourceID"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void imageViewerShowsTheImageAndItsMenuGoesHomeOrSavesIt() {
        ImageViewerActivity viewer = open("Photo viewer", ImageViewerActivity.class);
        WebView web = (WebView) viewer.findViewById(R.id.imageviewer_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.contains("/img/photo1.png"));
        // Loading about:blank first means the reload must load the image's address again, not
        // simply keep the last one.
        web.loadUrl("about:blank");
        viewer.findViewById(R.id.imageviewer_reload).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        GridView menu = (GridView) viewer.findViewById(R.id.imageviewer_menu);
        // Menu position 0 starts main with FLAG_ACTIVITY_CLEAR_TOP, returning to the existing home
        // screen instead of stacking a new one.
        menu.getAdapter().getView(0, null, menu).performClick();
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        menu.getAdapter().getView(1, null, menu).performClick();
        // The save runs in the background and reports its target path in a toast; the path after
        // the prefix must name an existing file.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Image saved to "));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("Image saved to ".length())).isFile());

        viewer.findViewById(R.id.imageviewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    private static void swipe(AlbumActivity album) {
        // A drag from x=5 to screenWidth-5, left to right, with y moving only from 300 to 310, is
        // sent through the dispatcher as a horizontal swipe.
        album.dispatcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 300, 0));
        album.dispatcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, album.screenWidth - 5, 310, 0));
    }

    @Test
    public void albumShowsThePicturesWithTheirNumberAndSwipesBackOnlyFromTheFirst() {
        AlbumActivity album = open("Picture album", AlbumActivity.class);
        // The caption reads position/count, 1-based: with three pictures, selecting index 2 gives
        // "3/3".
        assertEquals("1/3", AlbumActivity.getCaptionView(album).getText().toString());
        Gallery gallery = (Gallery) album.findViewById(R.id.albumGallery);
        gallery.setSelection(2);
        waitFor(() -> AlbumActivity.getCaptionView(album).getText().toString().equals("3/3"));
        // The same swipe leaves the album open on the last picture and closes it only on the
        // first.
        swipe(album);
        assertFalse(album.isFinishing());
        gallery.setSelection(0);
        waitFor(() -> AlbumActivity.getCaptionView(album).getText().toString().equals("1/3"));
        swipe(album);
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumWithAnEmptyEntryShowsThePlaceholderThere() {
        main home = home();
        ActionItem item = new ActionItem();
        item.type = 14;
        // Three comma-separated entries with an empty middle one; type 14 opens the album straight
        // away without going through the home list.
        item.url = "photo1.png,,photo2.png";
        ActionDispatcher.dispatch(home, item, null);
        AlbumActivity album = next(home, AlbumActivity.class);
        Gallery gallery = (Gallery) album.findViewById(R.id.albumGallery);
        gallery.setSelection(1);
        waitFor(() -> AlbumActivity.getCaptionView(album).getText().toString().equals("2/3"));
        android.widget.ImageView image = (android.widget.ImageView) gallery.getSelectedView().findViewById(R.id.image);
        // The empty entry shows the album's defaultImage bitmap itself, compared by identity.
        assertEquals(album.defaultImage, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void fileListGoesIntoAFolderAndTheFirstEntryGoesUp() throws Exception {
        // The folder and file are created on Robolectric's external storage directory, which the
        // file list opens at.
        File root = Environment.getExternalStorageDirectory();
        new File(root, "docs").mkdirs();
        new File(root, "docs/note.txt").createNewFile();
        FileListActivity files = open("Files", FileListActivity.class);
        assertEquals(root.getPath(), files.titleView.getText().toString());
        // getFileList holds full paths in the order of the rows, so indexOf gives the row of docs;
        // folders are labelled with a trailing slash.
        int docs = FileListActivity.getFileList(files).indexOf(new File(root, "docs").getPath());
        assertEquals("docs/", texts(files.listView.getAdapter().getView(docs, null, null)).get(0));
        files.listView.performItemClick(null, docs, docs);
        assertEquals(new File(root, "docs").getPath(), files.titleView.getText().toString());
        // Inside a folder, row 0 is the entry that goes up, so the folder's one file is at row 1,
        // and clicking row 0 returns the title to the root path.
        assertEquals("note.txt", texts(files.listView.getAdapter().getView(1, null, null)).get(0));
        files.listView.performItemClick(null, 0, 0);
        assertEquals(root.getPath(), files.titleView.getText().toString());
    }

    @Test
    public void shareRecordsItOnTheServerAndOpensTheResultList() {
        ShareActivity share = open("Tell a friend", ShareActivity.class);
        ((ListView) share.findViewById(R.id.share_list)).performItemClick(null, 2, 2);
        BaseActivity result = next(share, BaseActivity.class);
        assertTrue(texts(result.dispatcher).contains("Shared to"));
        assertTrue(texts(result.dispatcher).contains("Weibo"));
        assertEquals("Tell a friend", ActionEndpoints.list(server, "shares").get(0).get("title"));
        assertEquals("3", ActionEndpoints.list(server, "shares").get(0).get("sharetype"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void weChatShareSendsTheServersLinkThroughWeChat() {
        final List<BaseReq> sent = new ArrayList<BaseReq>();
        // Replaces the static wxApi with an object that only records the requests, so sending
        // needs no installed app.
        MyApplication.wxApi = new IWXAPI() {
            public boolean registerApp(String appId) {
                return true;
            }
            public boolean isWXAppInstalled() {
                return true;
            }
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }
        };
        ShareActivity share = open("Tell a friend", ShareActivity.class);
        ((ListView) share.findViewById(R.id.share_list)).performItemClick(null, 1, 1);
        next(share, BaseActivity.class);
        waitFor(() -> sent.size() == 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(1, req.scene);
        assertEquals("Tell a friend", req.message.title);
        assertEquals("http://127.0.0.1:18080/share/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void refusedShareShowsTheServersMessageWithTheDialogClosed() {
        main home = home();
        ActionItem item = new ActionItem();
        // A type 16 item with no title reaches the server with an empty title. The refusal must
        // appear with the progress dialog already dismissed and nothing recorded.
        item.type = 16;
        ActionDispatcher.dispatch(home, item, null);
        ShareActivity share = next(home, ShareActivity.class);
        ((ListView) share.findViewById(R.id.share_list)).performItemClick(null, 2, 2);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Nothing to share: the title is empty"));
        assertFalse(ShareActivity.getProgressDialog(share).isShowing());
        assertTrue(ActionEndpoints.list(server, "shares").isEmpty());
    }

    @Test
    public void formSubmitSendsEveryFieldAndShowsTheServersAnswer() {
        BaseActivity host = open("Order form", BaseActivity.class);
        ActionView form = form(host);
        ((EditText) field(form, "name")).setText("Ann");
        ((Spinner) field(form, "size")).setSelection(1);
        // The colour and extra fields are layouts of CheckBoxes. Checked values are sent as one
        // string with each value followed by a comma, so extra's second box alone gives "2,".
        LinearLayout colour = (LinearLayout) field(form, "colour");
        ((CheckBox) colour.getChildAt(1)).setChecked(true);
        ((CheckBox) colour.getChildAt(0)).setChecked(true);
        ((CheckBox) ((LinearLayout) field(form, "extra")).getChildAt(1)).setChecked(true);
        submit(form);
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Your order form was received"));
        Map<String, String> sent = ActionEndpoints.list(server, "formSubmissions").get(0);
        assertEquals("Ann", sent.get("name"));
        assertEquals("m", sent.get("size"));
        // City is not touched, so the value sent for it is the one the form chose by default.
        assertEquals("gz", sent.get("city"));
        assertEquals("11,1,", sent.get("colour"));
        assertEquals("2,", sent.get("extra"));
    }

    @Test
    public void formWithAnEmptyTextIsRefused() {
        BaseActivity host = open("Order form", BaseActivity.class);
        // Submitting with name left empty is refused before anything reaches the server.
        submit(form(host));
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Please fill in Name"));
        assertTrue(ActionEndpoints.list(server, "formSubmissions").isEmpty());
    }

    @Test
    public void choosingAProvinceLoadsItsCities() {
        BaseActivity host = open("Order form", BaseActivity.class);
        ActionView form = form(host);
        ((Spinner) field(form, "province")).setSelection(1);
        Spinner city = (Spinner) field(form, "city");
        waitFor(() -> "Hangzhou".equals(city.getAdapter().getItem(0)));
        assertEquals("Ningbo", city.getAdapter().getItem(1));
    }

    @Test
    public void choosingAProvinceReloadsEveryChoiceThatDependsOnIt() {
        // Adds a second field that depends on province, with one catalog entry, so a province
        // change must reload it as well as city.
        server.seed("formfield").add(new String[]{"order", "port", "2", "Port", "", "port", "province", "", "Huangpu=hp"});
        server.seed("formcatalog").add(new String[]{"port", "zj", "Zhoushan", "zs"});
        BaseActivity host = open("Order form", BaseActivity.class);
        ActionView form = form(host);
        ((Spinner) field(form, "province")).setSelection(1);
        waitFor(() -> "Hangzhou".equals(((Spinner) field(form, "city")).getAdapter().getItem(0)));
        waitFor(() -> "Zhoushan".equals(((Spinner) field(form, "port")).getAdapter().getItem(0)));
    }

    @Test
    public void savedStateRestoresTheTypedTextAndChoices() {
        Intent intent = open("Order form", BaseActivity.class).getIntent();
        // A separate controller built from the same intent allows recreate, which runs the save
        // and restore of instance state.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        ActionView form = form(controller.get());
        ((EditText) field(form, "name")).setText("Bob");
        ((Spinner) field(form, "size")).setSelection(2);
        // After recreate the form is rebuilt from the server, and the typed text and the spinner
        // position must come back from the saved state.
        controller.recreate();
        ActionView restored = form(controller.get());
        assertEquals("Bob", ((EditText) field(restored, "name")).getText().toString());
        assertEquals(2, ((Spinner) field(restored, "size")).getSelectedItemPosition());
    }

    @Test
    public void anActivityResultReachesTheFormOnceItIsReady() {
        BaseActivity host = open("Order form", BaseActivity.class);
        // The result arrives right after opening, before the form has loaded. The server's
        // formLoads counter reaching 2 shows the result triggered a second load once the form was
        // ready.
        shadowOf(host).callOnActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> Integer.valueOf(2).equals(server.state.get("formLoads")));
    }
}
