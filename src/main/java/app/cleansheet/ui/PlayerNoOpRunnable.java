/*
 * Shared stateless Runnable singleton whose run() returns without doing anything.
 */
package app.cleansheet.ui;

public final class PlayerNoOpRunnable implements Runnable {

    public static final PlayerNoOpRunnable INSTANCE = new PlayerNoOpRunnable();

    // Does nothing.
    @Override
    public final void run() {
    }
}
