/*
 * Keeps the evaluation view's counter text in step with the comment box, showing how many of 140
 * characters are left after each edit; the before and on hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {
    private WeShopEvaluationView view;

    public CharCountWatcher(WeShopEvaluationView view) {
        this.view = view;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        // Characters left out of 140
        int totalCount = 140 - s.length();
        String str = WeShopEvaluationView.getActivity(this.view).getString(R.string.char_count_hint);
        // Every "#" in the hint becomes the count, so 12 typed characters show 128; past 140
        // characters the number goes negative.
        String hintStr = str.replace("#", String.valueOf(totalCount));
        WeShopEvaluationView.getCountTextView(this.view).setText(hintStr);
    }
}
