package cn.ralrotra.client161788.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.OnValueChange;

/**
 * A quantity picker: minus, the count (which can also be typed) and plus. The buttons keep the
 * count from 1 to max, and a lower max lowers the count to it, never below 1; a typed count is
 * handed on as typed, and every new count is told to the listener.
 */
public class MyRange extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int count;
    private int max = 99999;
    private OnValueChange listener;
    private Button minus;
    private Button plus;
    private EditText countText;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(this);
        countText = new EditText(context);
        countText.setInputType(InputType.TYPE_CLASS_NUMBER);
        countText.setText("0");
        countText.addTextChangedListener(this);
        plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(this);
        addView(minus);
        addView(countText);
        addView(plus);
    }

    public void setCount(int count) {
        countText.setText(String.valueOf(count));
    }

    public int getCount() {
        return count;
    }

    public void setMax(int max) {
        this.max = max;
        if (count > max) {
            setCount(Math.max(max, 1));
        }
    }

    public void setOnChange(OnValueChange listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == plus && count < max) {
            setCount(count + 1);
        } else if (v == minus && count > 1) {
            setCount(count - 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            count = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (listener != null) {
            listener.onChange(count);
        }
    }
}
