/*
 * Handles a shake on a CShakeView. While the view is busy nothing happens; otherwise the result
 * panel is toggled and the shake sound is played. A hidden panel is shown, while a visible one
 * first runs the hide animation on the result view for the current item type and then calls
 * hideResult.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.CShakeView;

public class ShakeEffect {
    public final CShakeView view;

    public ShakeEffect(CShakeView shakeView) {
        this.view = shakeView;
    }

    public void performShake() {
        // A busy view ignores the shake entirely, including the sound.
        if (!CShakeView.isBusy(this.view)) {
            if (CShakeView.getResultPanel(this.view).getVisibility() == View.GONE) {
                this.view.showResult();
            } else {
                // Only types 11, 12, 18 and 19 have a result view to animate; other types go
                // straight to hideResult.
                switch (CShakeView.getItemType(this.view)) {
                    case 11:
                        CShakeView.getResultView11(this.view).startAnimation(CShakeView.getHideAnimation(this.view));
                        break;
                    case 12:
                        CShakeView.getResultView12(this.view).startAnimation(CShakeView.getHideAnimation(this.view));
                        break;
                    case 18:
                        CShakeView.getResultView18(this.view).startAnimation(CShakeView.getHideAnimation(this.view));
                        break;
                    case 19:
                        CShakeView.getResultView19(this.view).startAnimation(CShakeView.getHideAnimation(this.view));
                        break;
                    default:
                        break;
                }
                this.view.hideResult();
            }
            // The hint is made invisible in both branches, so it keeps its space in the layout.
            CShakeView.getHintView(this.view).setVisibility(View.INVISIBLE);
            // Play the shake sound scaled to the current music stream volume
            SoundPlayer player = CShakeView.getSoundPlayer(this.view);
            // Volume is current over maximum for stream 3; for example, 6 of 15 gives 0.4. Casting
            // to float before dividing keeps the fraction from being truncated to 0.
            float volume = (float) player.audioManager.getStreamVolume(3) / player.audioManager.getStreamMaxVolume(3);
            // Plays entry 1 of soundIds once (loop 0) at normal rate with priority 1, at the same
            // volume on both channels.
            player.soundPool.play((Integer) player.soundIds.get(1), volume, volume, 1, 0, 1.0F);
        }
    }
}
