package queue;

/**
 * A change to a payload queue, told to its listeners.
 */
public enum QueueAction {
    Add,
    Update,
    Remove,
    RemoveAll
}
