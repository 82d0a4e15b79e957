package com.ixravel.solosdk.api.models.objects;

/**
 * The tier a customer's loyalty account is in now (one of the program's tiers).
 */
public class LoyaltyTier extends Tier {
}
