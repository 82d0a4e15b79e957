// Stand-in for goSell SDK's Charge (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.internal.api.models;

public class Charge {
    private String id;
    private String status;

    public Charge() {
    }

    /** A charge as the Tap gateway answered it (status CAPTURED when paid). */
    public Charge(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
