// Stand-in for Checkout Frames' TokenDetails (the real library is not served here): only the members the app calls.
package com.checkout.tokenization.model;

public final class TokenDetails {
    private final String token;

    public TokenDetails(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
