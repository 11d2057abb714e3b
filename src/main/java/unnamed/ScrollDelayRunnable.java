package unnamed;

/** Shortly after the chooser slides in, scrolls it to the group of the category shown now. */
final class ScrollDelayRunnable implements Runnable {
    private ScrollAnimationListener listener;

    ScrollDelayRunnable(ScrollAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.listView.setSelectedGroup(listener.owner.currentGroup);
    }
}
