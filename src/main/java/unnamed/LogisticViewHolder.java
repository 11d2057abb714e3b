/*
 * Caches the root layout and the note, date and status text views of one logistic row. The adapter
 * fills it and keeps it as the row's tag.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client161788.view.WeShopLogisticView;

public final class LogisticViewHolder {	  	
    RelativeLayout rootLayout;
    TextView noteText;
    TextView dateText;    
    TextView statusText;  
    
    LogisticViewHolder(WeShopLogisticView view) {
	}
}
