/*
 * Runnable that puts one pending event on the target's queue; if interrupted while waiting, the
 * event is silently dropped.
 */
package app.core;

class QueuePutTask implements Runnable {
	final EventPipeline	target;
	private final PendingEvent		item;

	QueuePutTask(EventPipeline target, PendingEvent pendingEvent) {
		super();
		this.target = target;
		this.item = pendingEvent;
	}

	@Override
	public void run() {
		try {
			target.queue.put(item);
		} catch (InterruptedException e) {
		}
	}
}
