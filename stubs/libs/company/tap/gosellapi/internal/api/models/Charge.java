// Stand-in for goSell SDK's Charge (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.internal.api.models;

public class Charge {
    private String id;

    public String getId() {
        return id;
    }
}
