package tracking;

import consent.Answer;
import logging.ScopeKey;
import logging.ScopeRoot;
import loggers.ScopeFactory;

public final class Consent implements ConsentState {

    public static final ScopeKey logger;

    static {
        ScopeRoot root = ScopeFactory.root();
        logger = androidx.activity.result.d_2.scopeKey(root, root, "Tracker", "PayloadConsent");
    }

    /**
     * Called to determine which consent should be retained.
     * @param consent1 The first state.
     * @param consent2 The second state.
     * @return The preferred consent.
     */
    public static ConsentState update(ConsentState consent1, ConsentState consent2)
    {
        if (consent2 == null) return consent1;

        // Consent 1 never set, use the latest
        if (consent1 == null) {
            logger.log("Consent updated unknown to known");
            return consent2;
        }

        // Consent 2 was answered, consent 1 wasn't
        if (((Consent)consent2).isAnswered() && !((Consent)consent1).isAnswered()) {
            logger.log("Consent updated not answered to answered");
            return consent2;
        }

        // Consent 1 applied and wasn't answered, consent 2 doesn't apply
        if (((Consent)consent1).applies && !((Consent)consent2).applies && !((Consent)consent1).isAnswered()) {
            logger.log("Consent updated not applies to not applies");
            return consent2;
        }

        return consent1;
    }

    /**
     * The answer given to the consent request.
     */
    public final Answer answer;

    /**
     * If the associated context requires consent to proceed.
     */
    public final boolean applies;

    /**
     * The timestamp of the consent.
     */
    public final long timestamp;

    public Consent(boolean applies, Answer answer, long timestamp) {
        this.applies = applies;
        this.answer = answer;
        this.timestamp = timestamp;
    }

    /**
     * If {@link #answer} is anything other than {@link Answer#NOT_ANSWERED}.
     */
    public final boolean isAnswered() {
        return this.answer != Answer.NOT_ANSWERED;
    }
}
