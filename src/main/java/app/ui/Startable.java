/*
 * Declares one no-argument start() callback that returns nothing.
 */
package app.ui;

public interface Startable {
    void start();
}
