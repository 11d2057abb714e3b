/*
 * Hides main's hint view at once on any touch. It first removes main's hide runnable from the
 * handler, so no delayed hide runs afterwards, and it consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client161788.main;

public final class TouchHideListener implements View.OnTouchListener {

    private main main;

    public TouchHideListener(main main) {
        this.main = main;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        //点击触屏，则放弃筹划中的叠加动画，马上隐藏提示图
        main.getHandler().removeCallbacks(main.getHideRunnable(this.main));// 移除前一个定时隐藏的线程
        main.getHintView(this.main).setVisibility(View.GONE);
        return true; //禁用触摸屏时的点击事件
    }
}
