// Stand-in for goSell SDK's TapCurrency (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.open.models;

public final class TapCurrency {
    private final String isoCode;

    public TapCurrency(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIsoCode() {
        return isoCode;
    }
}
