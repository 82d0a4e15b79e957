/*
 * Empty marker interface; Consent implements it, and Consent.update casts instances back to
 * Consent.
 */
package tracking;

public interface ConsentState {}
