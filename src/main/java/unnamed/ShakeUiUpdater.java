/*
 * Fills the shake result area on the UI thread from the item stored on the shake view and picks
 * what to fill from the view's item type. Types 11, 12, 18 and 19 fill the goods, message, card
 * and photo parts. Each of these loads its images through the activity's image loader and sets a
 * click listener on its part that dispatches the item's first action. Any other type fills
 * nothing. After the switch, the result layout is made visible and loading is cleared, but when no
 * item is stored nothing happens at all.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.CShakeView;

public final class ShakeUiUpdater implements Runnable {
	
	final CShakeView view;
	public ShakeUiUpdater(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
        if(CShakeView.getShakeItem(view) != null) {
            switch (CShakeView.getItemType(view)) {
            default:
            	break;
            	
            // Goods: the image is requested and shown at the view's image size for both width and
            // height, and the info text is prefixed with a string resource.
            case 11: 
                CShakeView.getActivity(view).imageLoader
                    .loadImage(CShakeView.getActivity(view), ApiClient.buildImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.goods.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
                    CShakeView.getGoodsImage(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getGoodsTitle(view).setText(CShakeView.getShakeItem(view).detail.goods.title);
                CShakeView.getGoodsInfo(view).setText(CShakeView.getActivity(view).getString(R.string.goods_info_prefix) + CShakeView.getShakeItem(view).detail.goods.info);
                CShakeView.getGoodsLayout(view).setOnClickListener(new ShakeGoodsClickListener(this));
                break;
                
            case 12: 
                // The avatar is fixed at 32 dp converted to pixels, independent of the view's
                // image size.
                int i = DisplayUtil.dipToPx(CShakeView.getActivity(view), 32F);
                CShakeView.getActivity(view).imageLoader
                    .loadImage(CShakeView.getActivity(view), ApiClient.buildImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.message.avatarUrl, i, i),
                    CShakeView.getAvatarImage(view), CShakeView.getActivity(view).defaultImage, i, i, null, 0);
                // The author text ends with a colon; for example, author "x" shows as "x:".
                CShakeView.getAuthorText(view).setText(CShakeView.getShakeItem(view).detail.message.author + ":");
                CShakeView.getContentText(view).setText(CShakeView.getShakeItem(view).detail.message.content);
                // The picture view is shown and loaded only for a non-empty URL and is hidden
                // otherwise, so an earlier picture does not stay visible.
                if(!CShakeView.getShakeItem(view).detail.message.pictureUrl.equals("")) {
                    CShakeView.getPictureImage(view).setVisibility(View.VISIBLE);
                    CShakeView.getActivity(view).imageLoader
                        .loadImage(CShakeView.getActivity(view), ApiClient.buildImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.message.pictureUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
                        CShakeView.getPictureImage(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                } else
                    CShakeView.getPictureImage(view).setVisibility(View.GONE);
                CShakeView.getMessageLayout(view).setOnClickListener(new ShakeMessageClickListener(this));
                break;
                
            case 18: 
                CShakeView.getActivity(view).imageLoader
                    .loadImage(CShakeView.getActivity(view), ApiClient.buildImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.card.imageUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
                    CShakeView.getCardImage(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getCardTitle(view).setText(CShakeView.getShakeItem(view).detail.card.title);
                // The status icon switches between the marked and unmarked drawables according to
                // the card's marked flag.
                if(CShakeView.getShakeItem(view).detail.card.marked)
                    CShakeView.getCardStatusIcon(view).setImageResource(R.drawable.card_marked);
                else
                    CShakeView.getCardStatusIcon(view).setImageResource(R.drawable.card_unmarked);
                CShakeView.getCardDescription(view).setText(CShakeView.getShakeItem(view).detail.card.description);
                CShakeView.getCardExtra(view).setText(CShakeView.getShakeItem(view).detail.card.extra);
                CShakeView.getCardLayout(view).setOnClickListener(new ShakeCardClickListener(this));
                break;
                
            case 19: 
                // The photo type reads its image URL from the message detail's picture URL.
                CShakeView.getActivity(view).imageLoader
                    .loadImage(CShakeView.getActivity(view), ApiClient.buildImageUrl(CShakeView.getActivity(view), CShakeView.getShakeItem(view).detail.message.pictureUrl, CShakeView.getImageSize(view), CShakeView.getImageSize(view)),
                    CShakeView.getPhotoImage(view), CShakeView.getActivity(view).defaultImage, CShakeView.getImageSize(view), CShakeView.getImageSize(view), null, 0);
                CShakeView.getPhotoLayout(view).setOnClickListener(new ShakePhotoClickListener(this));
                break;
            }
            // These lines run for every type, including ones the switch ignores, so the result
            // area becomes visible even when nothing was filled.
            CShakeView.getResultLayout(view).setVisibility(View.VISIBLE);
            CShakeView.setLoading(view, false);
        }
    }
}
