/*
 * Closes the dialog it is attached to on any button press, whichever button was chosen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client161788.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogListener
  implements DialogInterface.OnClickListener
{
  public OrderSubmitDialogListener(WeShopOrderSubmitView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
