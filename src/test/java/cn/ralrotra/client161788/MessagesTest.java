/*
 * Tests for the latest-messages list, a conversation with one member, and evaluating an order with
 * pictures. Screens are reached by tapping the home row whose texts contain a title, or by
 * dispatching an ActionItem of type 240 with a toUID parameter. Before each test, a
 * ContentProvider registered as "media" serves a single picture row, and the server listens for
 * picture uploads on PIC_PORT. login swaps the stored "loginstr" so that requests get refused and
 * then restores it. The picture picker is started for a result, and togglePicture hands that
 * result back with receiveResult.
 */
package cn.ralrotra.client161788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client161788.component.MyListView;
import cn.ralrotra.client161788.view.WeShopEvaluationView;
import cn.ralrotra.client161788.view.WeShopMessageHistroyListView;
import cn.ralrotra.client161788.view.WeShopMessageLastListView;
import stubs.server.MessageEndpoints;
import stubs.server.ShopPagesEndpoints;
import stubs.server.ShopServer;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.HistoryMessage;
import unnamed.MessageHistoryAdapter;

/** Messages and evaluation: latest messages, a conversation, evaluating an order with pictures. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /** The device's pictures: one, the stand-in's placeholder image. */
    public static class Pictures extends ContentProvider {
        /**
         * Reports a successful start so the provider can be queried.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whose only column is filled: id 41 when the first requested column is
         * "_id", otherwise the absolute path of the placeholder image. MatrixCursor.addRow needs
         * one value per column, so a query must ask for exactly one column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{projection[0].equals("_id") ? (Object) 41L
                    : new File("stubs/server/data/img/placeholder.png").getAbsolutePath()});
            return cursor;
        }

        /**
         * The provider gives no MIME type and ignores writes; only query is used.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void picturesAndPicServer() {
        // Registers Pictures under the "media" authority so the picker's queries on it reach this
        // provider.
        Robolectric.setupContentProvider(Pictures.class, "media");
        // Uploads go to a separate port, so the server must listen there before any picture is
        // added.
        server.listenPicUpload(ShopServer.PIC_PORT);
    }

    /** Taps the home list's entry of that title. */
    private static BaseActivity open(String title) {
        main home = home();
        MyListView list = find(main.getContentView(home), MyListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches the title anywhere among the row's texts, not by exact title, and stops at
            // the first row that has it.
            if (texts(list.getAdapter().getView(i, null, list)).contains(title)) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        return next(home, BaseActivity.class);
    }

    private static BaseActivity chatWithAnna() {
        return chatWith(501);
    }

    private static BaseActivity chatWith(long uid) {
        main home = home();
        ActionItem item = new ActionItem();
        // Type 240 opens a conversation; the member comes from "&toUID=" in actionParam, with 501
        // for Anna.
        item.type = 240;
        item.actionParam = "&toUID=" + uid;
        ActionDispatcher.dispatch(home, item, null);
        return next(home, BaseActivity.class);
    }

    /** Sends the given login string from now on; returns the one sent until now. */
    private static String login(String loginStr) {
        android.content.SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        String before = login.getString("loginstr", "");
        // commit writes synchronously, so the very next request already carries the new login.
        login.edit().putString("loginstr", loginStr).commit();
        return before;
    }

    private static void waitForMessage(String text) {
        // Waits until the latest dialog's message equals the text exactly.
        waitFor(() -> text.equals(shadowOf(dialog()).getMessage().toString()));
    }

    private static MessageHistoryAdapter messages(BaseActivity a) {
        return (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(
                find(a.dispatcher, WeShopMessageHistroyListView.class)).getAdapter();
    }

    /**
     * Returns the position of the first message with exactly this content, or -1 when none
     * matches.
     */
    private static int indexOf(MessageHistoryAdapter adapter, String content) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (content.equals(((HistoryMessage) adapter.getItem(i)).content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void latestMessagesPageOnOpenAChatAndReload() {
        BaseActivity a = open("Messages");
        ListView list = WeShopMessageLastListView.getListView(find(a.dispatcher, WeShopMessageLastListView.class));
        // The adapter is set only once the first page arrives, which holds 20 conversations.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        View anna = list.getAdapter().getView(0, null, list);
        // Row 0 is Anna's conversation with 3 unread messages, its last message and the time shown
        // as month-day and hour.
        assertTrue(texts(anna).containsAll(java.util.Arrays.asList("Anna", "3", "Did the jacket arrive?", "05-03 18:00")));
        // Large unread counts are capped and shown as "99+".
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("99+"));
        // A row with nothing unread hides the count as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.tvMessageCount).getVisibility());
        String mine = login("nobody");
        // Scrolling to the last row asks for the next page, sent here as "nobody", so the server's
        // refusal shows in a dialog.
        list.setSelection(19);
        waitForMessage("Please log in");
        login(mine);
        // After the login is restored, the list goes back to the top and then to the end to ask
        // for the next page again, which now adds 2 rows for 22.
        list.setSelection(0);
        waitFor(() -> true);
        list.setSelection(19);
        waitFor(() -> list.getAdapter().getCount() == 22);
        anna.performClick();
        // The intent must be peeked before next consumes the started activity, so it can be used
        // for receiveResult later.
        Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
        BaseActivity chat = next(a, BaseActivity.class);
        assertTrue(screen(chat).contains("Did the jacket arrive?"));
        // Result code 60235 from the chat makes the list reload its first 20 rows, and Anna's
        // unread count is expected to be cleared.
        shadowOf(a).receiveResult(started, 60235, null);
        waitFor(() -> list.getAdapter().getCount() == 20
                && list.getAdapter().getView(0, null, list).findViewById(R.id.tvMessageCount).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void conversationShowsSidesTimesAndOlderPages() {
        BaseActivity chat = chatWithAnna();
        MessageHistoryAdapter adapter = messages(chat);
        // The 11 entries start at position 0 with an entry of id 0, which loads older messages
        // when clicked.
        assertEquals(11, adapter.getCount());
        assertEquals(0, ((HistoryMessage) adapter.getItem(0)).id);
        HistoryMessage packed = (HistoryMessage) adapter.getItem(indexOf(adapter, "Your order is packed."));
        // Only some messages carry a time; this one has an empty string.
        assertEquals("", packed.time);
        assertEquals("2026-05-01 11:10:00", ((HistoryMessage) adapter.getItem(indexOf(adapter, "When does it leave?"))).time);
        // View type 0 and 1 tell the two sides of the conversation apart.
        assertEquals(0, adapter.getItemViewType(indexOf(adapter, "Your order is packed.")));
        assertEquals(1, adapter.getItemViewType(indexOf(adapter, "Thank you!")));
        String mine = login("nobody");
        WeShopMessageHistroyListView view = find(chat.dispatcher, WeShopMessageHistroyListView.class);
        // While loading is set, getView for position 0 must still return a view.
        WeShopMessageHistroyListView.setLoading(view, true);
        assertTrue(adapter.getView(0, null, null) != null);
        WeShopMessageHistroyListView.setLoading(view, false);
        // Loading older messages as "nobody" is refused with a dialog; with the real login it adds
        // one entry.
        adapter.getView(0, null, null).performClick();
        waitForMessage("Please log in");
        login(mine);
        adapter.getView(0, null, null).performClick();
        waitFor(() -> adapter.getCount() == 12);
        // The older message goes in at position 0.
        assertEquals(0, indexOf(adapter, "Is the blue jacket still in stock?"));
    }

    @Test
    public void sendingStoresTheMessageAndShowsIt() {
        BaseActivity chat = chatWithAnna();
        ((EditText) chat.findViewById(R.id.msg_input)).setText("It arrived, thanks");
        chat.findViewById(R.id.msg_send).performClick();
        // A sent message is appended as the last row once the server has stored it.
        waitFor(() -> indexOf(messages(chat), "It arrived, thanks") == messages(chat).getCount() - 1);
        // Stored chats are keyed first by the sender's login string, then by the other member's
        // uid.
        java.util.List<MessageEndpoints.Msg> stored = MessageEndpoints.chats(server, "seeduser0001login").get(501L).messages;
        assertEquals("It arrived, thanks", stored.get(stored.size() - 1).content);
        // The input is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.msg_input)).getText().toString());
        // Sending sets result code 60235, the one the latest-messages list reloads on.
        assertEquals(60235, shadowOf(chat).getResultCode());
    }

    @Test
    public void aNewConversationTakesTheMembersNameAndANobodyIsRefused() {
        // Member 7 has no conversation yet; after the first message it heads the latest list under
        // the member's name.
        BaseActivity chat = chatWith(7);
        ((EditText) chat.findViewById(R.id.msg_input)).setText("Hello Amy");
        chat.findViewById(R.id.msg_send).performClick();
        waitFor(() -> indexOf(messages(chat), "Hello Amy") >= 0);
        BaseActivity a = open("Messages");
        ListView list = WeShopMessageLastListView.getListView(find(a.dispatcher, WeShopMessageLastListView.class));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).containsAll(java.util.Arrays.asList("Amy", "Hello Amy")));

        // "Message the seller" after a cart checkout names no seller
        BaseActivity nobody = chatWith(0);
        ((EditText) nobody.findViewById(R.id.msg_input)).setText("Hello?");
        nobody.findViewById(R.id.msg_send).performClick();
        waitForMessage("No such member or shop");
        // The refused message must not create a conversation stored under uid 0.
        assertFalse(MessageEndpoints.chats(server, "seeduser0001login").containsKey(0L));
    }

    @Test
    public void anEmptyMessageIsRefused() {
        BaseActivity chat = chatWithAnna();
        chat.findViewById(R.id.msg_send).performClick();
        waitForMessage("Write a message first");
    }

    @Test
    public void anAttachmentOpensAndClosesThePreview() {
        BaseActivity chat = chatWithAnna();
        MessageHistoryAdapter adapter = messages(chat);
        // The attachment image of the message "Here it is in M." opens a preview panel with the
        // item's details, and close hides the panel as GONE.
        adapter.getView(indexOf(adapter, "Here it is in M."), null, null).findViewById(R.id.attachmentImg).performClick();
        View panel = chat.findViewById(R.id.msg_preview_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(texts(panel).containsAll(java.util.Arrays.asList("Blue jacket", "Size M, in stock")));
        chat.findViewById(R.id.msg_preview_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Opens the evaluation and adds the device's picture through the picker, as the user of loginStr. */
    private static BaseActivity evaluateWithPicture(String loginStr) {
        return evaluateWithPicture("Evaluate an order", loginStr);
    }

    private static BaseActivity evaluateWithPicture(String title, String loginStr) {
        BaseActivity a = open(title);
        WeShopEvaluationView v = find(a.dispatcher, WeShopEvaluationView.class);
        // The evaluation view is ready once it has loaded one cover info.
        waitFor(() -> WeShopEvaluationView.getCoverInfos(v).size() == 1);
        // The login is set after the screen loads but before the picture is added, so that login
        // is what the upload uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
        a.findViewById(R.id.eval_add_pic).performClick();
        togglePicture(a);
        // Once a picture has been chosen, the upload grid is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.grid_upview).getVisibility());
        return a;
    }

    /** In the picker just started from a, taps the device's picture and confirms. */
    private static void togglePicture(BaseActivity a) {
        // Peeked before next consumes the started picker, so its result can be sent back to the
        // right request.
        Intent started = shadowOf(a).peekNextStartedActivityForResult().intent;
        BaseActivity picker = next(a, BaseActivity.class);
        GridView grid = find(picker.dispatcher, GridView.class);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        find(picker.dispatcher, android.widget.Button.class).performClick();
        assertTrue(picker.isFinishing());
        // Passes the picker's own result code and intent back to the evaluation screen, as the
        // platform would when it finishes.
        shadowOf(a).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void evaluationCountsUploadsAndFinishesTheOrder() {
        BaseActivity a = evaluateWithPicture("seeduser0001login");
        WeShopEvaluationView v = find(a.dispatcher, WeShopEvaluationView.class);
        ((EditText) a.findViewById(R.id.eval_comment)).setText("Warm and well made");
        // "Warm and well made" is 18 characters, and 122 left implies a 140-character limit.
        assertEquals("122 characters left", ((TextView) a.findViewById(R.id.eval_count)).getText().toString());
        // The upload runs on its own, so the test waits for it before checking the server holds
        // exactly one picture.
        waitFor(() -> WeShopEvaluationView.isUploadFinished(v));
        assertEquals(1, MessageEndpoints.pics(server).size());
        a.findViewById(R.id.eval_submit).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals(60235, shadowOf(a).getResultCode());
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        // Evaluations are keyed by order id "7001", and picIds lists the uploaded ids, each
        // followed by a comma, e.g. "3001,".
        MessageEndpoints.Evaluation e = MessageEndpoints.evaluations(server).get("7001");
        assertTrue(e.done);
        assertEquals("Warm and well made", e.text);
        assertEquals("3001,", e.picIds);
    }

    @Test
    public void aPictureUnchosenAfterItsUploadIsNotSent() {
        BaseActivity a = evaluateWithPicture("seeduser0001login");
        WeShopEvaluationView v = find(a.dispatcher, WeShopEvaluationView.class);
        waitFor(() -> WeShopEvaluationView.isUploadFinished(v));
        GridView grid = (GridView) a.findViewById(R.id.grid_upview);
        // Row 1's grid_menu reopens the picker, where tapping the same picture again unselects it.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_menu).performClick();
        togglePicture(a);
        ((EditText) a.findViewById(R.id.eval_comment)).setText("No picture after all");
        a.findViewById(R.id.eval_submit).performClick();
        waitFor(() -> a.isFinishing());
        // The picture was uploaded but then unselected, so its id is left out of picIds.
        assertEquals("", MessageEndpoints.evaluations(server).get("7001").picIds);
    }

    @Test
    public void anEvaluationThatIsACommentStoresTheCommentWithItsPictures() throws Exception {
        BaseActivity a = evaluateWithPicture("Review the jacket", "seeduser0001login");
        WeShopEvaluationView v = find(a.dispatcher, WeShopEvaluationView.class);
        ((EditText) a.findViewById(R.id.eval_comment)).setText("Warm enough");
        waitFor(() -> WeShopEvaluationView.isUploadFinished(v));
        a.findViewById(R.id.eval_submit).performClick();
        waitFor(() -> a.isFinishing());
        // An evaluation opened as a comment finishes with result code 222 instead of 60235 and
        // stores a comment on item 1.
        assertEquals(222, shadowOf(a).getResultCode());
        ShopPagesEndpoints.Comment c = ShopPagesEndpoints.comments(server).get(0);
        assertEquals("Warm enough", c.content);
        assertEquals(1, c.itemId);
        assertEquals("3001,", c.picIds);
        BaseActivity comments = open("Comments");
        ListView list = find(comments.dispatcher, ListView.class);
        waitFor(() -> list.getAdapter().getCount() == 3);
        Object url = ((unnamed.CommentItem) list.getAdapter().getItem(0)).images.get(0);
        // The comment list's first image address must serve the same bytes the server received for
        // picture 3001.
        assertTrue(java.util.Arrays.equals(MessageEndpoints.pics(server).get(3001L), new java.net.URL((String) url).openStream().readAllBytes()));
    }

    @Test
    public void aFailedUploadStaysUnfinishedAndSubmitWaits() {
        // With "nobody", the upload is refused, and the picture shows its delete control instead
        // of finishing.
        BaseActivity a = evaluateWithPicture("nobody");
        waitFor(() -> a.findViewById(R.id.del_img) != null && a.findViewById(R.id.del_img).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.eval_submit).performClick();
        // Submitting while an upload is unfinished only shows a toast and keeps the screen open.
        assertEquals("Pictures are still uploading", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anEmptyEvaluationIsRefused() {
        BaseActivity a = open("Evaluate an order");
        a.findViewById(R.id.eval_submit).performClick();
        waitForMessage("Write a few words or add a picture");
        // Nothing written and no picture added is refused, and order 7001 stays not done.
        assertFalse(MessageEndpoints.evaluations(server).get("7001").done);
    }
}
