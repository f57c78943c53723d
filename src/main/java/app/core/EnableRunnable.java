/*
 * Runnable that re-enables the target view held by its InitialLoadTask host.
 */
package app.core;

class EnableRunnable implements Runnable
{
	final InitialLoadTask host;
  EnableRunnable(InitialLoadTask host)
  { this.host = host; }

  @Override
  public void run() {
    this.host.target.setEnabled(true);
  }
}
