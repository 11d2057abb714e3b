package unnamed;

/** Starts the checkout's submit off the UI thread. */
public final class CartSubmitRunnable implements Runnable {

    final CartSubmitClickListener owner;

    CartSubmitRunnable(CartSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new Thread(new CartSubmitTask(this)).start();
    }
}
