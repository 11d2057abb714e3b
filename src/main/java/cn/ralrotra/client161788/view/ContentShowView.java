/*
 * Shows one content item. The constructor inflates the layout, installs a ContentShowMenuHelper on
 * the activity and fetches the item's JSON on a background thread, then hands the result to
 * showContent on the UI thread. showContent fills the title and the HTML text and stores OrgURL,
 * which reloadMenu and onMenuItemClick read later to offer and open the original page.
 */
package cn.ralrotra.client161788.view;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActionResponse;
import unnamed.ApiUrlHelper;
import unnamed.ContentShowMenuHelper;
import unnamed.HttpClient;

/**
 * A content page: its title and text. Its menu, filled each time it opens, offers the original
 * article when the content has an original URL (OrgURL, "" when none).
 */
public class ContentShowView extends ScrollView implements MenuItem.OnMenuItemClickListener {

    public Menu mMenu;
    public String OrgURL = "";

    private BaseActivity activity;
    private ActionItem item;
    private TextView titleView;
    private TextView contentView;

    public ContentShowView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        inflate(activity, R.layout.content_show, this);
        titleView = (TextView) findViewById(R.id.content_title);
        contentView = (TextView) findViewById(R.id.content_text);
        activity.menuHelper = new ContentShowMenuHelper(this);
        // The request runs off the UI thread. Its URL is item.url, a "?", the action parameter and
        // the common parameters, joined with no separator of its own, so url "/c" with parameter
        // "ID=7" starts "/c?ID=7".
        new Thread(new Runnable() {
            public void run() {
                JSONObject json = null;
                try {
                    json = HttpClient.request(ContentShowView.this.activity, ContentShowView.this.item.url + "?"
                            + ContentShowView.this.item.actionParam
                            + ApiUrlHelper.getCommonParams(ContentShowView.this.activity), 0, true, false);
                } catch (Exception e) {
                    // A failed request leaves json null, which showContent reports with the
                    // load_failed message.
                    e.printStackTrace();
                }
                final JSONObject result = json;
                // Views may only be touched on the UI thread, so the result is posted there before
                // anything is shown.
                ContentShowView.this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showContent(result);
                    }
                });
            }
        }).start();
    }

    private void showContent(JSONObject json) {
        if (json == null) {
            ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
            return;
        }
        // Success is read from the StatusInfo object; on failure its message is shown and title,
        // text and OrgURL stay as they were.
        ActionResponse status = new ActionResponse(json.optJSONObject("StatusInfo"));
        if (!status.success) {
            ActionDispatcher.showError(activity, status.message, status);
            return;
        }
        titleView.setText(json.optString("Title"));
        contentView.setText(Html.fromHtml(json.optString("Content")));
        // optString yields "" when OrgURL is absent, so content without an original keeps the
        // field's empty default.
        OrgURL = json.optString("OrgURL");
    }

    /** Fills the menu: "open original" only when there is an original URL. */
    public void reloadMenu(boolean hasOriginalUrl) {
        // mMenu must already be set before this is called; clearing first keeps repeated calls
        // from stacking the item.
        mMenu.clear();
        if (hasOriginalUrl) {
            mMenu.add(R.string.open_original).setOnMenuItemClickListener(this);
        }
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(OrgURL)));
        return true;
    }
}
