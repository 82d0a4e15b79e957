// Stand-in for goSell SDK's AppearanceMode (the real library is not served here): only the members the app calls.
package company.tap.gosellapi.open.enums;

public enum AppearanceMode {
    FULLSCREEN_MODE
}
