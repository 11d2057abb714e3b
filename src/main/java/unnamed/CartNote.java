package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The buyer's note to a shop (itemId) of the checkout, kept as it is typed. */
public class CartNote implements TextWatcher {

    public long itemId;
    public String note = "";

    public CartNote(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        note = s.toString();
    }
}
