package queue;

/**
 * Told of each change to a {@link Queue}.
 */
public interface QueueListener {

    void notifyListeners(QueueAction action);
}
