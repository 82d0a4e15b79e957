package tracking;

/**
 * The kinds of payload the tracker syncs with its endpoint.
 */
public enum PayloadType {
    Init,
    Install,
    Update,
    GetAttribution,
    IdentityLink,
    Event,
    SessionBegin,
    SessionEnd
}
