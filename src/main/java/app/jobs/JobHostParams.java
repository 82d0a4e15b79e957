/*
 * Generic marker interface that declares no members at all.
 */
package app.jobs;

public interface JobHostParams<JobHostParametersType> {}
