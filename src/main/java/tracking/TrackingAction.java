package tracking;

/**
 * What a tracker request does; the attribution fetcher decides retries by it.
 */
public enum TrackingAction {
    Init,
    Install,
    Update,
    GetAttribution,
    IdentityLink,
    Event,
    PushTokenAdd,
    PushTokenRemove,
    SessionBegin,
    SessionEnd,
    Click,
    Smartlink
}
