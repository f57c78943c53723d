/*
 * Single-method contract for objects that can be halted through stop().
 */
package app.core;

public interface Stoppable {
    public void stop();
}
