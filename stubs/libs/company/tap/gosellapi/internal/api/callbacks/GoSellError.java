// Stand-in for goSell SDK's GoSellError (the real library is not served here): used by the app only as a type.
package company.tap.gosellapi.internal.api.callbacks;

public final class GoSellError {
}
