package app.core;

/** The severity of a payment event log. */
public enum LogLevel {
    INFO,
    WARNING,
    ERROR
}
