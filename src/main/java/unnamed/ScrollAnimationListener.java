/*
 * Tracks the category dialog's animation in the owner's flags. animating is true from start to
 * end, and animationDone becomes true at the end. The start also posts ScrollDelayRunnable to run
 * 400 ms later on the home view's handler.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client161788.view.WeShopShopHomeView;

final class ScrollAnimationListener implements Animation.AnimationListener {
    final CategoryChooserDialog owner;

    ScrollAnimationListener(CategoryChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animationDone = true;
        this.owner.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.animating = true;
        WeShopShopHomeView.getHandler(this.owner.homeView).postDelayed(new ScrollDelayRunnable(this), 400);
    }
}
