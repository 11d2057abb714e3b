/*
 * Reads the trimmed form values on submit and starts RegRequestTask on a new thread when both
 * username and password are non-empty.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.ralrotra.client161788.RegActivity;

final class RegSubmitListener implements OnClickListener {
    final RegFormView view;
    private EditText emailEdit;
    private EditText nameEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;

    RegSubmitListener(RegFormView regformview, RegActivity regactivity, EditText nameInput, EditText passwordInput, EditText phoneInput,
                      EditText emailInput) {
        super();
        view = regformview;
        nameEdit = nameInput;
        passwordEdit = passwordInput;
        phoneEdit = phoneInput;
        emailEdit = emailInput;
    }

    @Override
    public final void onClick(View v) {
        String username = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String phonenumer = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        // An empty username or password does nothing and shows nothing. An empty phone or email is
        // still passed on, and RegRequestTask then leaves it out of the URL.
        if (username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new RegRequestTask(this, username, password, phonenumer, email))).start();
    }
}
