package checks;

/**
 * Null checks of values that must not be null.
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }
}
