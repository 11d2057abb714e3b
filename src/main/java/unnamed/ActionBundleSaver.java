/*
 * Copies the current input of each action field into a Bundle, keyed by the field's info id, to be
 * written out through the BundleWriter interface.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client161788.view.ActionView;

import java.util.ArrayList;

public final class ActionBundleSaver implements BundleWriter {

    private ActionView view;

    public ActionBundleSaver(ActionView view) {
        this.view = view;
    }

    @Override
    public final void write(Bundle bundle) {
        // 保存当前属性输入框数据
        for (ActionField f: (ArrayList<ActionField>) ActionView.getFieldList(this.view)) {
            // A field whose view is neither an EditText nor a Spinner is skipped and leaves no key
            // in the bundle.
            if (f.view instanceof EditText) {
                bundle.putString(f.info.id, ((EditText) f.view).getText().toString());
            } else if (f.view instanceof Spinner) {
                // A spinner stores its selected position, not its text, so restoring needs the
                // same item order.
                bundle.putInt(f.info.id, ((Spinner) f.view).getSelectedItemPosition());
            }
        }
    }
}
