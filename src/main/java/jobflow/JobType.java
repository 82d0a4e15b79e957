package jobflow;

/**
 * Whether an action job stays registered after it completes (Persistent) or runs once (OneShot).
 */
public enum JobType {
    Persistent,
    OneShot
}
