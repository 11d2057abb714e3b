package cn.ralrotra.client161788.component;

import android.content.Context;
import android.widget.ImageView;

/** An image cell of an image grid; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {

    private boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
