/*
 * Shows one post inside a scroll view. The constructor inflates R.layout.weibo_detail, stores each
 * child view in a field, then starts a background thread that fetches the post with
 * ApiClient.fetchPost. On success a WeiboDetailBinder runnable is posted to the UI thread to fill
 * the views; on failure ActionDispatcher.showError reports it. Public static getters and setters
 * give other classes access to the views and to the list state: the mode, the two adapters and the
 * next page. setListViewHeightBasedOnChildren sizes the embedded list to its full content so the
 * whole page scrolls as one.
 */
package cn.ralrotra.client161788.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DetailData;
import unnamed.DetailText;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboListAdapter;

import java.util.ArrayList;

/**
 * A post: author, avatar, text, its image or the post it quotes, time, two counts that switch
 * between its two lists (mode 1 the first, 2 the second), the lists with "load more", its two
 * actions and share. WeiboDetailBinder fills it once the post is loaded.
 */
public class WeiboDetailPageView extends ScrollView {

    /**
     * The hosting screen, used both to run the fetch and to post work back to the UI thread.
     */
    private BaseActivity activity;
    /**
     * The action that opened this page; its url and actionParam select the post to fetch.
     */
    private ActionItem actionItem;
    private ImageView avatarView;
    private TextView authorView;
    private TextView contentView;
    private ImageView imageView;
    /**
     * Container of the quoted post's views; the other original* fields are its children.
     */
    private View originalLayout;
    private TextView originalAuthorView;
    private TextView originalContentView;
    private ImageView originalImageView;
    private TextView originalFirstCountView;
    private TextView originalSecondCountView;
    private TextView timeView;
    private TextView firstCountView;
    private TextView secondCountView;
    private ListView listView;
    private View primaryActionView;
    private View secondaryActionView;
    private View shareView;
    /**
     * Starts at 1, so the first of the two lists is the one considered shown until setListMode
     * changes it.
     */
    private int listMode = 1;
    /**
     * One adapter per list, set from outside through setFirstAdapter and setSecondAdapter and null
     * until then.
     */
    private WeiboListAdapter firstAdapter;
    private WeiboListAdapter secondAdapter;
    private String nextPage;

    /**
     * Field lookups must follow the inflate call, since the ids exist only once the layout is
     * attached to this view.
     */
    public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        // Inflates the layout as the single child a ScrollView allows.
        inflate(activity, R.layout.weibo_detail, this);
        avatarView = (ImageView) findViewById(R.id.weibo_avatar);
        authorView = (TextView) findViewById(R.id.weibo_author);
        contentView = (TextView) findViewById(R.id.weibo_content);
        imageView = (ImageView) findViewById(R.id.weibo_image);
        originalLayout = findViewById(R.id.weibo_original);
        originalAuthorView = (TextView) findViewById(R.id.weibo_original_author);
        originalContentView = (TextView) findViewById(R.id.weibo_original_content);
        originalImageView = (ImageView) findViewById(R.id.weibo_original_image);
        originalFirstCountView = (TextView) findViewById(R.id.weibo_original_first_count);
        originalSecondCountView = (TextView) findViewById(R.id.weibo_original_second_count);
        timeView = (TextView) findViewById(R.id.weibo_time);
        firstCountView = (TextView) findViewById(R.id.weibo_first_count);
        secondCountView = (TextView) findViewById(R.id.weibo_second_count);
        listView = (ListView) findViewById(R.id.weibo_list);
        primaryActionView = findViewById(R.id.weibo_primary);
        secondaryActionView = findViewById(R.id.weibo_secondary);
        shareView = findViewById(R.id.weibo_share);
        // The fetch runs off the UI thread, so the constructor returns at once with empty views
        // that the binder fills later.
        new Thread(new Runnable() {
            public void run() {
                DetailData data = null;
                try {
                    // Any exception, network or parsing, is printed and leaves data null, which
                    // takes the failure path below.
                    data = ApiClient.fetchPost(WeiboDetailPageView.this.activity, actionItem.url, actionItem.actionParam);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both a reply and status.success; a reply whose status reports
                // failure is treated as an error.
                if (data != null && data.status.success) {
                    WeiboDetailPageView.this.activity.runOnUiThread(
                            new WeiboDetailBinder(WeiboDetailPageView.this, data, WeiboDetailPageView.this.activity));
                    // Returning here keeps the error dialog from also being shown after a
                    // successful bind.
                    return;
                }
                // Copied into a final local so the anonymous runnable below can capture it.
                final DetailData failed = data;
                WeiboDetailPageView.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        BaseActivity a = WeiboDetailPageView.this.activity;
                        // With no reply the generic load_failed string is shown and the status is
                        // null; with an unsuccessful reply its own message and status are passed
                        // on.
                        ActionDispatcher.showError(a, failed != null ? failed.status.message : a.getString(R.string.load_failed),
                                failed != null ? failed.status : null);
                    }
                });
            }
        }).start();
    }

    /** The text segments one after the other. */
    public static void showContents(WeiboDetailPageView v, ArrayList contents, TextView textView) {
        // Joins the text of each segment in order, with no separator: segments "Hi " and "there"
        // give "Hi there"; an empty list sets empty text. Each element must be a DetailText or the
        // cast throws.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            text.append(((DetailText) contents.get(i)).text);
        }
        textView.setText(text.toString());
    }

    /** Makes the list as high as its rows, since it scrolls with the page. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        // Adds up each row's own measured height, since a ListView inside a ScrollView would
        // otherwise not show all of its rows.
        ListAdapter adapter = list.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Zero for both specs is MeasureSpec.UNSPECIFIED, letting each row take its natural
            // size.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // One divider sits between each pair of rows: three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304.
        params.height = height + list.getDividerHeight() * (adapter.getCount() - 1);
        list.setLayoutParams(params);
    }

    /**
     * The static accessors below take the view as an argument and read or write its private fields
     * for code outside the class.
     */
    public static BaseActivity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(WeiboDetailPageView v) {
        return v.actionItem;
    }

    public static ImageView getAvatarView(WeiboDetailPageView v) {
        return v.avatarView;
    }

    public static TextView getAuthorView(WeiboDetailPageView v) {
        return v.authorView;
    }

    public static TextView getContentView(WeiboDetailPageView v) {
        return v.contentView;
    }

    public static ImageView getImageView(WeiboDetailPageView v) {
        return v.imageView;
    }

    public static View getOriginalLayout(WeiboDetailPageView v) {
        return v.originalLayout;
    }

    public static TextView getOriginalAuthorView(WeiboDetailPageView v) {
        return v.originalAuthorView;
    }

    public static TextView getOriginalContentView(WeiboDetailPageView v) {
        return v.originalContentView;
    }

    public static ImageView getOriginalImageView(WeiboDetailPageView v) {
        return v.originalImageView;
    }

    public static TextView getOriginalFirstCountView(WeiboDetailPageView v) {
        return v.originalFirstCountView;
    }

    public static TextView getOriginalSecondCountView(WeiboDetailPageView v) {
        return v.originalSecondCountView;
    }

    public static TextView getTimeView(WeiboDetailPageView v) {
        return v.timeView;
    }

    public static TextView getFirstCountView(WeiboDetailPageView v) {
        return v.firstCountView;
    }

    public static TextView getSecondCountView(WeiboDetailPageView v) {
        return v.secondCountView;
    }

    public static ListView getListView(WeiboDetailPageView v) {
        return v.listView;
    }

    public static View getPrimaryActionView(WeiboDetailPageView v) {
        return v.primaryActionView;
    }

    public static View getSecondaryActionView(WeiboDetailPageView v) {
        return v.secondaryActionView;
    }

    public static View getShareView(WeiboDetailPageView v) {
        return v.shareView;
    }

    /**
     * 1 while the first list is shown and 2 while the second is.
     */
    public static int getListMode(WeiboDetailPageView v) {
        return v.listMode;
    }

    public static void setListMode(WeiboDetailPageView v, int listMode) {
        v.listMode = listMode;
    }

    public static WeiboListAdapter getFirstAdapter(WeiboDetailPageView v) {
        return v.firstAdapter;
    }

    public static void setFirstAdapter(WeiboDetailPageView v, WeiboListAdapter adapter) {
        v.firstAdapter = adapter;
    }

    public static WeiboListAdapter getSecondAdapter(WeiboDetailPageView v) {
        return v.secondAdapter;
    }

    public static void setSecondAdapter(WeiboDetailPageView v, WeiboListAdapter adapter) {
        v.secondAdapter = adapter;
    }

    /** The parameters of the next page of the list shown, or null. */
    public static String getNextPage(WeiboDetailPageView v) {
        return v.nextPage;
    }

    public static void setNextPage(WeiboDetailPageView v, String nextPage) {
        v.nextPage = nextPage;
    }
}
