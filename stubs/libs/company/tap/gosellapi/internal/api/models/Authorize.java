// Stand-in for goSell SDK's Authorize (the real library is not served here): used by the app only as a type.
package company.tap.gosellapi.internal.api.models;

public class Authorize {
}
