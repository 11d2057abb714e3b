/*
 * Updates the personal center on the handler's thread after PersonalCenterCheckInTask posts a
 * successful check-in. It marks the member as checked in, raises and shows the check-in count,
 * switches the button to the checked-in text, and keeps the server's check-in result when one is
 * given.
 */
package unnamed;

import cn.ralrotra.client161788.R;
import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

final class PersonalCenterCheckInResultTask
  implements Runnable
{
  private PersonalCenterCheckInTask parent;
  private CheckInResponse result;

  PersonalCenterCheckInResultTask(PersonalCenterCheckInTask checkInTask, CheckInResponse response)
  {
    this.parent = checkInTask;
    this.result = response;
  }

  @Override
  public final void run()
  {
    WeShopPersonalCenterView.getMemberInfo(this.parent.view).checkedIn = true;
    // Pre-increment: the label shows the count with this check-in. Example: a stored count of 5
    // shows 6 and stores 6.
    WeShopPersonalCenterView.getCheckInCountText(this.parent.view).setText(
        WeShopPersonalCenterView.getHostContext(this.parent.view).getResources().getString(R.string.checkin_count) + " "
        + ++WeShopPersonalCenterView.getMemberInfo(this.parent.view).checkInCount);
    WeShopPersonalCenterView.getCheckInButtonText(this.parent.view).setText(
        WeShopPersonalCenterView.getHostContext(this.parent.view).getResources().getString(R.string.checked_in));
    // A null result leaves the previously stored check-in result in place.
    if (this.result.checkInResult != null)
      WeShopPersonalCenterView.getMemberInfo(this.parent.view).checkInResult = this.result.checkInResult;
  }
}
