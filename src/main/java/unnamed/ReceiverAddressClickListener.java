/*
 * Click handler on the add-address form. It shows the form's progress dialog and starts
 * ReceiverAddressLoadTask on a new thread, which dismisses the dialog when it ends or fails.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.view.WeShopReceiverAddressAddView;

//点击后对应的响应
//1.显示对话框loading...
//2.在子线程中加载数据
public final class ReceiverAddressClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public ReceiverAddressClickListener(WeShopReceiverAddressAddView view)
  {
    this.view =view;
  }

  @Override
  public final void onClick(View clickedView)
  {
	//显示对话框
    this.view.progressDialog.show();
    //新建子线程完成任务
    new Thread(new ReceiverAddressLoadTask(this)).start();
  }
}
