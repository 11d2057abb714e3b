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

    RegSubmitListener(RegFormView regformview, RegActivity regactivity, EditText edittext, EditText edittext1, EditText edittext2,
                      EditText edittext3) {
        super();
        view = regformview;
        nameEdit = edittext;
        passwordEdit = edittext1;
        phoneEdit = edittext2;
        emailEdit = edittext3;
    }

    @Override
    public final void onClick(View view1) {
        String username = nameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String phonenumer = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        if (username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new RegRequestTask(this, username, password, phonenumer, email))).start();
    }
}
