package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.BaseActivity;

public final class LoadingFooterView extends LinearLayout
{
    public TextView messageText;
    public View progressView;

    public LoadingFooterView(BaseActivity activity, Context context)
    {
        super(context);
        inflate(context, 2130903201, this);
        this.progressView = findViewById(2131296944);
        this.messageText = ((TextView)findViewById(2131296943));
    }
}
