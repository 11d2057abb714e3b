/*
 * Shows the card of one place inside the BaseActivity container. onCreate adds a header view, and
 * the card's views are registered and read through the static accessors. CardLoadTask fetches the
 * card off the main thread and checks StatusInfo, then parses Card, runs MapCardUpdateTask to fill
 * the views, and shows or hides the phone row.
 */
package cn.ralrotra.client161788;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.ActionResponse;
import unnamed.ApiUrlHelper;
import unnamed.HttpClient;
import unnamed.MapCardHeaderView;
import unnamed.MapCardUpdateTask;

/**
 * The card of a place (action type 11): its image, title, subtitle, description and phone, loaded
 * from the item's url with its actionParam; a tap on the phone row dials the number, and a place
 * without a phone has no row.
 */
public class MapCardActivity extends BaseActivity {

    /** The placeholder of the card image. */
    public Bitmap imageCache;

    /**
     * Null until a load succeeds.
     */
    private Card card;
    private ImageView imageView;
    private TextView cardTitleView, subtitleView, descriptionView, phoneView;
    private RelativeLayout phoneRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // defaultImage is decoded in super.onCreate, so this line must come after it.
        imageCache = defaultImage;
        // Added after whatever view createView placed in the container, not in place of it.
        dispatcher.addView(new MapCardHeaderView(this, this));
    }

    /** Loads the card; once it is there its views are filled. */
    public static void startLoading(MapCardActivity a) {
        new CardLoadTask(a).execute();
    }

    public static Card getCard(MapCardActivity a) { return a.card; }
    public static int getImageWidth(MapCardActivity a) { return a.screenWidth; }
    /**
     * The image is half as tall as the screen is wide, so a 1080 px screen gives 1080 × 540.
     */
    public static int getImageHeight(MapCardActivity a) { return a.screenWidth / 2; }
    public static ImageView getImageView(MapCardActivity a) { return a.imageView; }
    public static void setImageView(MapCardActivity a, ImageView v) { a.imageView = v; }
    public static TextView getTitleView(MapCardActivity a) { return a.cardTitleView; }
    public static void setTitleView(MapCardActivity a, TextView v) { a.cardTitleView = v; }
    public static TextView getSubtitleView(MapCardActivity a) { return a.subtitleView; }
    public static void setSubtitleView(MapCardActivity a, TextView v) { a.subtitleView = v; }
    public static TextView getDescriptionView(MapCardActivity a) { return a.descriptionView; }
    public static void setDescriptionView(MapCardActivity a, TextView v) { a.descriptionView = v; }
    public static TextView getPhoneView(MapCardActivity a) { return a.phoneView; }
    public static void setPhoneView(MapCardActivity a, TextView v) { a.phoneView = v; }
    public static RelativeLayout getPhoneRow(MapCardActivity a) { return a.phoneRow; }
    public static void setPhoneRow(MapCardActivity a, RelativeLayout v) { a.phoneRow = v; }

    /** A place as the server describes it. */
    public static class Card {
        public String imageUrl;
        public String title;
        public String subtitle;
        public String description;
        public String phone;

        Card(JSONObject json) {
            // optString returns "" for missing keys, so a card without a Phone has an empty string
            // that hides the row, not a null.
            imageUrl = json.optString("ImageUrl");
            title = json.optString("Title");
            subtitle = json.optString("Subtitle");
            description = json.optString("Description");
            phone = json.optString("Phone");
        }
    }

    private static class CardLoadTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Holds the activity for the task's whole run, so the result always goes to the screen
         * that started it.
         */
        private MapCardActivity activity;

        CardLoadTask(MapCardActivity activity) {
            this.activity = activity;
        }

        @Override
        protected JSONObject doInBackground(Void... unused) {
            try {
                // The url is config.url, then "?", then actionParam, then the common parameters
                // appended directly after it.
                return HttpClient.request(activity, activity.config.url + "?" + activity.config.actionParam
                        + ApiUrlHelper.getCommonParams(activity), 0, true, false);
            } catch (Exception e) {
                // Any failure becomes null, and onPostExecute reports null on the main thread.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // No response at all shows the generic load_failed text with no status.
            if (json == null) {
                ActionDispatcher.showError(activity, activity.getString(R.string.load_failed), null);
                return;
            }
            // The server's status is checked before Card is read. On failure the server's message
            // is shown together with the status.
            ActionResponse status = new ActionResponse(json.optJSONObject("StatusInfo"));
            if (!status.success) {
                ActionDispatcher.showError(activity, status.message, status);
                return;
            }
            activity.card = new Card(json.optJSONObject("Card"));
            // Runs synchronously on the main thread, so the views hold the new card before the
            // phone row's visibility is set.
            new MapCardUpdateTask(activity).run();
            activity.phoneRow.setVisibility(activity.card.phone.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
