/*
 * Click handler for the change-password form: it holds the form and its two input fields for
 * ChangePasswordTask to read, and each click starts that task on a new background thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client161788.ChangePasswordActivity;

final class ChangePasswordClickListener
    implements android.view.View.OnClickListener
{
    
	final ChangePasswordFormView parent;
    final EditText oldPasswordInput;
    final EditText newPasswordInput;
    
    ChangePasswordClickListener(ChangePasswordFormView formView, ChangePasswordActivity activity, EditText oldInput, EditText newInput)
    {        
    	this.parent = formView;
    	this.oldPasswordInput = oldInput;
    	this.newPasswordInput = newInput;
    }
    
    @Override
    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordTask(this))).start();
    }
}
