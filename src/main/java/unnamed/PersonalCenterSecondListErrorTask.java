package unnamed;

import cn.ralrotra.client161788.view.WeShopPersonalCenterView;

/** A failed page of the second order list: only the progress dialog closes. */
final class PersonalCenterSecondListErrorTask implements Runnable {
    private PersonalCenterSecondListTask parent;

    PersonalCenterSecondListErrorTask(PersonalCenterSecondListTask task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getProgressDialog(this.parent.view).dismiss();
    }
}
