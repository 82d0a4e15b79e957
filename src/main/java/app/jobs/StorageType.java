package app.jobs;

/**
 * Whether a job stays registered after it completes (Persistent) or runs once (OneShot).
 */
public enum StorageType {
    Persistent,
    OneShot
}
