/*
 * Registration screen: inflates the form layout into itself, wires the submit text to a
 * RegSubmitListener holding the four input fields, and sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;

	public RegFormView(RegActivity regactivity, Context context) {
		super(context);

		activity = regactivity;

		// Inflating must come first, because the findViewById calls below search the views it adds
		// to this layout.
		inflate(context, R.layout.regview, this);

		EditText nameEdit = (EditText) findViewById(R.id.name_edit);
		EditText passwordEdit = (EditText) findViewById(R.id.password_edit);
		EditText phoneEdit = (EditText) findViewById(R.id.phone_edit);
		EditText emailEdit = (EditText) findViewById(R.id.email_edit);
		TextView submitText = (TextView) findViewById(R.id.reg_submit_text);

		submitText.setOnClickListener(new RegSubmitListener(this, activity,
				nameEdit, passwordEdit, phoneEdit, emailEdit));
		activity.setTitleBar(getResources().getString(R.string.regactivity_title), null);
	}
}
