package unnamed;

import android.os.Binder;

import cn.ralrotra.client161788.CheckNewService;

/** Hands the polling service to whoever binds to it. */
public class CheckNewBinder extends Binder {
    private CheckNewService service;

    public CheckNewBinder(CheckNewService service) {
        this.service = service;
    }

    public CheckNewService getService() {
        return this.service;
    }
}
