// Stand-in for goSell SDK's TransactionMode (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.open.enums;

public enum TransactionMode {
    PURCHASE
}
