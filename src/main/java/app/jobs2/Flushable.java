/*
 * Declares one no-argument flush operation for implementers to perform.
 */
package app.jobs2;

public interface Flushable
{
    void flush();
}
