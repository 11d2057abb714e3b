/*
 * Background job that sends the old and new passwords to the passport password-edit endpoint and
 * reports the outcome on the activity's handler. It reaches the fields and the activity through
 * the listener and form, builds the URL from the base URL, the extension, the encoded parameters
 * and the common params, and parses the reply into an ApiResponse.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client161788.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask
    implements Runnable
{
    
	final ChangePasswordClickListener listener;
    
	ChangePasswordTask(ChangePasswordClickListener clickListener)
    {
        listener = clickListener;
    }
    
    @Override
    public final void run()
    {
        try
        {
        	String oldpass = listener.oldPasswordInput.getText().toString();
        	String newpass = listener.newPasswordInput.getText().toString();
            ChangePasswordActivity changepasswordactivity = listener.parent.activity;
            String baseUrl = ApiUrlHelper.getBaseUrl(changepasswordactivity, "");
            String path = (new StringBuilder("/passport/UserPswEdit.")).append(ApiUrlHelper.extension).append("?OldPassWord=").append(URLEncoder.encode(oldpass)).append("&NewPassWord=").append(URLEncoder.encode(newpass)).toString();
                    
            ApiResponse apiresponse = new ApiResponse(HttpClient.request(changepasswordactivity, (new StringBuilder(String.valueOf(baseUrl))).append(path).append(ApiUrlHelper.getCommonParams(changepasswordactivity)).toString(), 0, false, true));
            String message = apiresponse.status.message;
            // The server message is posted to the UI thread before success is checked, so it is
            // shown whether the change worked or not.
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordResultRunnable(this, message));
            if(apiresponse.status.success)
            {
                // On success the stored password in the login preferences is set to an empty
                // string, and then the activity is closed.
                SharedPreferences.Editor editor = listener.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                listener.parent.activity.finish();
            }
        }
        catch(Exception exception)
        {
            // Any exception thrown while reading, encoding, requesting or parsing is passed to the
            // UI thread as a PasswordErrorRunnable instead of escaping the thread.
            ChangePasswordActivity.getHandler(listener.parent.activity).post(new PasswordErrorRunnable(this, exception));
        }
    }
}
