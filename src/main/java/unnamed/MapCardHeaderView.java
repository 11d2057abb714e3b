/*
 * Inflates the map card header and hands its image, title, subtitle, description, phone and
 * phone-row views to the activity through static setters. It then starts the activity's loading
 * step.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.MapCardActivity;
import cn.ralrotra.client161788.R;

public final class MapCardHeaderView extends LinearLayout
{
    public MapCardHeaderView(MapCardActivity activity, Context context)
    {
        super(context);
        inflate(context, R.layout.mapcard_header, this);
        MapCardActivity.setImageView(activity, (ImageView)findViewById(R.id.mapcard_image));
        MapCardActivity.setTitleView(activity, (TextView)findViewById(R.id.header_title));
        MapCardActivity.setSubtitleView(activity, (TextView)findViewById(R.id.mapcard_subtitle));
        MapCardActivity.setDescriptionView(activity, (TextView)findViewById(R.id.mapcard_description));
        MapCardActivity.setPhoneView(activity, (TextView)findViewById(R.id.mapcard_phone));
        MapCardActivity.setPhoneRow(activity, (RelativeLayout)findViewById(R.id.mapcard_phone_row));
        // Loading starts only after every view has been handed over; MapCardUpdateTask later fills
        // these same views.
        MapCardActivity.startLoading(activity);
    }
}
