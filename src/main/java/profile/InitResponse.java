package profile;

import json.JsonNode;

/**
 * The endpoint's answer to the tracker's init request: general flags, config values and timing.
 */
public final class InitResponse {

    /** General flags. */
    public static final class General {
        public final boolean pauseTracking;

        public General(boolean pauseTracking) {
            this.pauseTracking = pauseTracking;
        }
    }

    /** Config values, in seconds. */
    public static final class Config {
        public final double retrievalWait;

        public Config(double retrievalWait) {
            this.retrievalWait = retrievalWait;
        }
    }

    /** Timing of the tracker's checks. */
    public static final class Timing {
        public final double windowSeconds;

        public Timing(double windowSeconds) {
            this.windowSeconds = windowSeconds;
        }

        public long getWindowMillis() {
            return Math.round(windowSeconds * 1000.0d);
        }
    }

    public final General general;
    public final Config config;
    public final Timing timing;

    public InitResponse(General general, Config config, Timing timing) {
        this.general = general;
        this.config = config;
        this.timing = timing;
    }

    /** The defaults in force before any answer: tracking on, no retrieval wait, a 30 s window. */
    public static InitResponse defaults() {
        return new InitResponse(new General(false), new Config(0.0d), new Timing(30.0d));
    }

    /**
     * Reads {"general":{"pause_tracking"}, "config":{"retrieval_wait"}, "timing":{"window"}};
     * a missing value keeps its default.
     */
    public static InitResponse fromJson(JsonNode json) {
        InitResponse fallback = defaults();
        JsonNode general = json.getJsonObject("general", true);
        JsonNode config = json.getJsonObject("config", true);
        JsonNode timing = json.getJsonObject("timing", true);
        return new InitResponse(
                new General(general.getBoolean("pause_tracking", fallback.general.pauseTracking)),
                new Config(config.getDouble("retrieval_wait", fallback.config.retrievalWait)),
                new Timing(timing.getDouble("window", fallback.timing.windowSeconds)));
    }
}
