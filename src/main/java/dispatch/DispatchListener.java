package dispatch;

/**
 * Told whether a payload was sent.
 */
public interface DispatchListener {

    void onDispatched(boolean success);
}
