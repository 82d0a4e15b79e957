// Stand-in for goSell SDK's CardsList (the real library is not served here): used by the app only as a type.
package company.tap.gosellapi.open.models;

public final class CardsList {
}
