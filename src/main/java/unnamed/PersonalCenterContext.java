/*
 * Fills the personal centre's header from a user info result. bindHeader looks up the header's
 * views into a new holder and loads the avatar at 70 dip. It then sets the text fields and the
 * banner, and adds one clickable text row per entry to the entries layout. Each row's click
 * listener keeps this object and its entry.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.component.LayoutImageView;
import cn.ralrotra.client161788.component.RoundImageView;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

/** The personal centre's header: the member's avatar, standing and banner, and a row per entry. */
public class PersonalCenterContext {
    BaseActivity activity;
    WeShopPersonalCenterView centerView;

    public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView centerView) {
        this.activity = activity;
        this.centerView = centerView;
    }

    public void bindHeader(View header, UserInfoResult info) {
        // A fresh holder is made on every call and is not stored on the header view.
        PersonalCenterHeaderHolder holder = new PersonalCenterHeaderHolder(centerView);
        holder.avatar = (RoundImageView) header.findViewById(R.id.center_avatar);
        holder.nameText = (TextView) header.findViewById(R.id.center_name);
        holder.levelText = (TextView) header.findViewById(R.id.center_level);
        holder.pointsText = (TextView) header.findViewById(R.id.center_points);
        holder.balanceText = (TextView) header.findViewById(R.id.center_balance);
        holder.orderRow = (LinearLayout) header.findViewById(R.id.center_entries);
        holder.bannerImage = (LayoutImageView) header.findViewById(R.id.center_banner);
        // The same pixel size is used both to build the image URL and as the load size, so the
        // requested image matches the box it fills.
        int size = DisplayUtil.dipToPx(activity, 70F);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, info.user.avatarUrl, size, size), holder.avatar, size, size, null, 0);
        holder.nameText.setText(info.user.name);
        holder.levelText.setText(info.user.level);
        holder.pointsText.setText(info.user.points);
        holder.balanceText.setText(info.user.balance);
        holder.bannerImage.setImageResource(activity, info.banners);
        // Rows are added to whatever the entries layout already holds; nothing is removed first.
        for (int i = 0; i < info.entries.size(); i++) {
            PersonalCenterEntry entry = (PersonalCenterEntry) info.entries.get(i);
            TextView row = new TextView(activity);
            row.setText(entry.title);
            row.setPadding(20, 20, 20, 20);
            row.setOnClickListener(new PersonalCenterClickListener(this, entry));
            // Width 0 with weight 1, and -2 as a wrap-content height, give every entry an equal
            // share of the layout's width.
            holder.orderRow.addView(row, new LinearLayout.LayoutParams(0, -2, 1));
        }
    }
}
