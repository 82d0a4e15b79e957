/*
 * Names ten distinct job actions, from Start through TimedOut.
 */
package app.jobs;

public enum JobAction {
    Start,
    Complete,
    GoDelay,
    ResumeDelay,
    GoAsync,
    ResumeAsync,
    ResumeAsyncTimeOut,
    GoWaitForDependencies,
    ResumeWaitForDependencies,
    TimedOut
}
