/*
 * Draws a centred row of page dots. setPageCount changes the size and so asks for layout as well
 * as a redraw, while setPageIndex only changes which dot is bright and so only redraws.
 */
package cn.ralrotra.client161788.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one a page, the current page's dot bright. */
public class PointPageView extends View {

    /**
     * Both default to 0, so the view measures zero wide and draws nothing until a count is set.
     */
    private int pageCount;
    private int pageIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointPageView(Context context) {
        super(context);
    }

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        this.pageCount = count;
        requestLayout();
        invalidate();
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
        invalidate();
    }

    private int dotSize() {
        // Six density-independent pixels, rounded, e.g. density 2.0 gives 12 px.
        return (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes twice its size in width, and the height is twice the size, e.g. 5 pages
        // at size 12 ask for 120 by 24 px, limited by the parent's specs.
        setMeasuredDimension(resolveSize(this.pageCount * dotSize() * 2, widthMeasureSpec),
                resolveSize(dotSize() * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dotSize();
        // Centre of the first dot, with the row centred, e.g. width 200, 5 pages and size 12 give
        // (200 - 120) / 2 + 12 = 52, so the dots sit at 52, 76, 100, 124 and 148.
        float x = (getWidth() - this.pageCount * size * 2) / 2f + size;
        for (int i = 0; i < this.pageCount; i++) {
            // The current page is opaque white and the others half-transparent white; an index
            // outside 0 to count - 1 leaves every dot dim.
            this.paint.setColor(i == this.pageIndex ? 0xffffffff : 0x80ffffff);
            canvas.drawCircle(x + i * size * 2, getHeight() / 2f, size / 2f, this.paint);
        }
    }
}
