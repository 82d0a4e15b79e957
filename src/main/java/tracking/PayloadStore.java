package tracking;

/**
 * A persisted queue of payloads with listeners told of every change.
 */
public interface PayloadStore {

    boolean enqueue(Payload payload);

    void addListener(Listener listener);

    long getLastRemoveTime();

    void removeOldest();

    void removeAll();

    int size();
}
