package network;

import java.util.function.Supplier;

import app.network.RequestConfig;

/**
 * Per-request values the order and payment services take as their first argument.
 */
public final class Schedulers {

    /** Supplies the Authorization header of the signed-in session (null without a token). */
    public static final Supplier<String> io = () -> RequestConfig.instance.tag();

    private Schedulers() {
    }
}
