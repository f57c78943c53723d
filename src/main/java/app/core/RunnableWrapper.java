package app.core;

/**
 * A task that delegates to a runnable passed into the constructor.
 */
final class RunnableWrapper extends BaseTask {
    private Runnable runnable;

    RunnableWrapper(TaskScheduler taskScheduler, Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Runs the wrapped runnable on whichever thread calls run().
        this.runnable.run();
    }
}
