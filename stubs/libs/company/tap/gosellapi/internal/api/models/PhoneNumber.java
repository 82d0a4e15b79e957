// Stand-in for goSell SDK's PhoneNumber (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.internal.api.models;

public final class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }
}
