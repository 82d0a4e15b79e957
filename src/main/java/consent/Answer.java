package consent;

/**
 * The user's answer to the tracker's consent request.
 */
public enum Answer {
    NOT_ANSWERED,
    GRANTED,
    DECLINED
}
