/*
 * Declares one no-argument release() callback that returns nothing.
 */
package app.ui;

public interface Resettable {
    void release();
}
