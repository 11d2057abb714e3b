/*
 * Fills the map card header from the activity's current card: it loads the image and sets the
 * title, subtitle, description and phone. It makes the phone row dial the number and uses the card
 * title as the screen title.
 */
package unnamed;

import cn.ralrotra.client161788.MapCardActivity;

public final class MapCardUpdateTask implements Runnable
{
    final MapCardActivity activity;

    public MapCardUpdateTask(MapCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The same width and height are used to build the image URL and for the load itself, and
        // the result goes into the activity's imageCache.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, MapCardActivity.getCard(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getImageView(this.activity), this.activity.imageCache, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
        MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCard(this.activity).title);
        MapCardActivity.getSubtitleView(this.activity).setText(MapCardActivity.getCard(this.activity).subtitle);
        MapCardActivity.getDescriptionView(this.activity).setText(MapCardActivity.getCard(this.activity).description);
        MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
        // A new MapCardDialListener is attached on each run; it reads the card when clicked, not
        // when attached.
        MapCardActivity.getPhoneRow(this.activity).setOnClickListener(new MapCardDialListener(this));
        this.activity.setTitleBar(MapCardActivity.getCard(this.activity).title, null);
    }
}
