/*
 * A text view that draws a 3-px border over its text, red when checked and light grey otherwise,
 * and turns its text black or light grey as it is enabled or disabled.
 */
package cn.ralrotra.client161788.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/** A spec choice: a text with a border, red while checked; grey text while disabled. */
public class MyBorderTextView extends TextView {

    private boolean checked;
    private Paint paint = new Paint();

    public MyBorderTextView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the flag; the border takes the new colour the next time the view draws.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(checked ? Color.RED : Color.LTGRAY);
        // The rectangle is inset from the edges because the stroke is centred on the rectangle's
        // outline, so drawing on the very edge would cut off half of it.
        canvas.drawRect(1, 1, getWidth() - 2, getHeight() - 2, paint);
    }
}
