/*
 * Footer view inflated from loading_footer. It exposes its progress indicator and message text as
 * public fields for the owner to show, hide or change; the activity argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;
import cn.ralrotra.client161788.R;

public final class LoadingFooterView extends LinearLayout
{
    public TextView messageText;
    public View progressView;

    public LoadingFooterView(BaseActivity activity, Context context)
    {
        super(context);
        inflate(context, R.layout.loading_footer, this);
        this.progressView = findViewById(R.id.footer_progress);
        this.messageText = ((TextView)findViewById(R.id.footer_message));
    }
}
