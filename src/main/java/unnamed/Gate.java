/*
 * Blocking flag shared between threads: open and close set it and wake all waiters, and awaitOpen
 * or awaitClosed block until it has the wanted value.
 */
package unnamed;

final class Gate {
	private boolean opened = false;

	private Gate() {}

	Gate(byte unused) {
		this();
	}

	public final synchronized void open() {
		this.opened = true;
		this.notifyAll();
	}

	public final synchronized void close() {
		this.opened = false;
		this.notifyAll();
	}

	public final synchronized void awaitOpen() throws InterruptedException {
		while (!this.opened) {
			this.wait();
		}
	}

	public final synchronized void awaitClosed() throws InterruptedException {
		while (this.opened) {
			this.wait();
		}
	}
}
