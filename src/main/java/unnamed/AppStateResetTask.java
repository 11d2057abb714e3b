/*
 * Runnable that, when run, marks the given application inactive by calling the static
 * MyApplication.setActive with false.
 */
package unnamed;

import cn.ralrotra.client161788.MyApplication;

public final class AppStateResetTask implements Runnable
{
    private MyApplication application;

    public AppStateResetTask(MyApplication application)
    {
        this.application = application;
    }

    @Override
    public final void run()
    {
        MyApplication.setActive(this.application, false);
    }
}
