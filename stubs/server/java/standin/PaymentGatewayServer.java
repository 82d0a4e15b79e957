// Stands in for the two payment gateways the app's SDKs call: the PeldaLio payment server
// (com.peldalio.shared.util.Environment, system properties peldalio.api.url / peldalio.embed.url)
// the Beldedor card gateway (com.beldedor.android.sdk.data.PaymentService, beldedor.api.url),
// the Tap charge API the goSell SDK stand-in calls (tap.api.url) and the Checkout.com card
// tokens (the app's card form, checkout.api.url) and payments (the backend's charge).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1 for the payment SDKs, with intents and payments kept in memory.
 * <p>
 * PeldaLio ({@code /peldalio/}): the 11 operations of the SDK (payment, payout and card intents,
 * method selection, saved cards, wallet, receipt, card token deletion, sandbox login and demo
 * intents) plus the hosted forms under {@code embed/}. Beldedor ({@code /beldedor/}): card payments.
 * Tap ({@code /tap/}): card charges of the goSell sheet. Checkout.com ({@code /checkout/}): POST
 * tokens turns a card into a token; the merchant's backend charges a token or a saved source
 * ({@link #chargeCheckout}).
 * <p>
 * Like a gateway's webhook, each PeldaLio payment intent paid and each Beldedor payment is
 * posted as a notice ({@code {gateway, id, status, amount, order_id}}) to the URL that the
 * merchant set with {@link #sendNoticesTo(String)}.
 * <p>
 * As a billing service it answers unpaid: a charge attempt (hosted form, saved card, wallet, sheet)
 * is declined and an intent stays unprocessed, unless a test calls {@link #markPaid(String)} or
 * {@link #setBeldedorApproves(boolean)}, {@link #setTapApproves(boolean)} or
 * {@link #setCheckoutApproves(boolean)}.
 */
public final class PaymentGatewayServer {

    public static final String PELDALIO_URL_PROPERTY = "peldalio.api.url";
    public static final String PELDALIO_EMBED_PROPERTY = "peldalio.embed.url";
    public static final String BELDEDOR_URL_PROPERTY = "beldedor.api.url";
    public static final String TAP_URL_PROPERTY = "tap.api.url";
    public static final String CHECKOUT_URL_PROPERTY = "checkout.api.url";

    /** The sandbox's account (operation users/login/). */
    public static final String SANDBOX_EMAIL = "demo@peldalio.example";
    public static final String SANDBOX_PASSWORD = "sandbox-demo";

    private static final Pattern INTENT = Pattern.compile("^client/(payment|payout|card)-intents/([^/]+)/?$");
    private static final Pattern INTENT_ACTION = Pattern.compile("^client/(payment|payout)-intents/([^/]+)/(update-method|card_token|SELFSERVE_WALLET|receipt)/$");
    private static final Pattern CARD_TOKEN = Pattern.compile("^client/card_tokens/([^/]+)/$");
    private static final Pattern EMBED = Pattern.compile("^embed/(payment|payout|card)/([^/]+)(/submit)?$");

    private final HttpServer server;
    private final String root;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Intent> intents = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, SavedCard> savedCards = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> tokens = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> beldedorPayments = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean beldedorApproves;
    private final List<JsonObject> tapCharges = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean tapApproves;
    private final Map<String, String> checkoutTokens = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> checkoutPayments = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean checkoutApproves;
    private volatile String noticeUrl;

    /** One intent: its kind ("payment", "payout" or "card") and where it stands. */
    private static final class Intent {
        String id;
        String kind;
        double amount;
        String currency = "SAR";
        String secret;
        String status = "UNPROCESSED";
        String state = "METHOD_SELECTION";
        String nextAction;
        String selectedMethod;
        double wallet;
        List<String> messages = new ArrayList<>();
        JsonObject transaction;
        String redirectUrl;
        String cardStatus;
        List<String> savedCardIds = new ArrayList<>();
    }

    private static final class SavedCard {
        String id;
        String intentSecret;
        String brand;
        String last4;
        boolean requiresCvv;
    }

    private PaymentGatewayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    /** Starts on a free port and points both SDKs at it (their system properties). */
    public static PaymentGatewayServer start() {
        try {
            PaymentGatewayServer gateway = new PaymentGatewayServer(0);
            gateway.server.start();
            System.setProperty(PELDALIO_URL_PROPERTY, gateway.peldalioUrl());
            System.setProperty(PELDALIO_EMBED_PROPERTY, gateway.peldalioUrl() + "embed/");
            System.setProperty(BELDEDOR_URL_PROPERTY, gateway.beldedorUrl());
            System.setProperty(TAP_URL_PROPERTY, gateway.tapUrl());
            System.setProperty(CHECKOUT_URL_PROPERTY, gateway.checkoutUrl());
            return gateway;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the payment gateway stand-in", e);
        }
    }

    public void stop() {
        server.stop(0);
        if (peldalioUrl().equals(System.getProperty(PELDALIO_URL_PROPERTY))) {
            System.clearProperty(PELDALIO_URL_PROPERTY);
            System.clearProperty(PELDALIO_EMBED_PROPERTY);
        }
        if (beldedorUrl().equals(System.getProperty(BELDEDOR_URL_PROPERTY))) {
            System.clearProperty(BELDEDOR_URL_PROPERTY);
        }
        if (tapUrl().equals(System.getProperty(TAP_URL_PROPERTY))) {
            System.clearProperty(TAP_URL_PROPERTY);
        }
        if (checkoutUrl().equals(System.getProperty(CHECKOUT_URL_PROPERTY))) {
            System.clearProperty(CHECKOUT_URL_PROPERTY);
        }
    }

    /** Forgets every intent, saved card, token and payment; payments are declined again. */
    public void reset() {
        intents.clear();
        savedCards.clear();
        tokens.clear();
        beldedorPayments.clear();
        requests.clear();
        beldedorApproves = false;
        tapCharges.clear();
        tapApproves = false;
        checkoutTokens.clear();
        checkoutPayments.clear();
        checkoutApproves = false;
        noticeUrl = null;
    }

    public String peldalioUrl() {
        return root + "peldalio/";
    }

    public String beldedorUrl() {
        return root + "beldedor/";
    }

    /** The requests received so far, as "METHOD /path". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- what the merchant's backend and the tests do ----

    /** A new unpaid payment intent offering a card method and an express (Apple Pay) method. */
    public String createPaymentIntent(double amount, String currency) {
        Intent intent = newIntent("payment", amount, currency);
        return intent.id;
    }

    /** A new payout intent offering a bank transfer. */
    public String createPayoutIntent(double amount, String currency) {
        return newIntent("payout", amount, currency).id;
    }

    /** A new card intent (save or verify a card). */
    public String createCardIntent() {
        return newIntent("card", 0, "SAR").id;
    }

    /** Gives the payment intent's customer a wallet balance. */
    public void setWallet(String intentId, double balance) {
        intent(intentId).wallet = balance;
    }

    /** Saves a card for the payment intent's customer; returns its token id. */
    public String addSavedCard(String intentId, String brand, String last4, boolean requiresCvv) {
        Intent intent = intent(intentId);
        SavedCard card = new SavedCard();
        card.id = "ct_" + ids.incrementAndGet();
        card.intentSecret = intent.secret;
        card.brand = brand;
        card.last4 = last4;
        card.requiresCvv = requiresCvv;
        savedCards.put(card.id, card);
        intent.savedCardIds.add(card.id);
        return card.id;
    }

    /** The intent's secret (what deleteSavedCard needs). */
    public String secretOf(String intentId) {
        return intent(intentId).secret;
    }

    /** Test only: the intent is paid (payout sent, card saved) with its selected method. */
    public void markPaid(String intentId) {
        Intent intent = intent(intentId);
        synchronized (intent) {
            String method = intent.selectedMethod != null ? intent.selectedMethod : defaultMethod(intent.kind);
            intent.selectedMethod = method;
            intent.status = "PROCESSED";
            intent.state = "INTENT_PROCESSED";
            intent.nextAction = "CONFIRMATION";
            intent.messages.clear();
            intent.cardStatus = "SUCCESSFUL";
            intent.transaction = transaction(intent, method, "SUCCESSFUL");
        }
        if ("payment".equals(intent.kind)) {
            notice("peldalio", intent.id, "paid", intent.amount, null);
        }
    }

    /** The customer still has to act (e.g. a bank transfer): next_action EXTERNAL_ACTION. */
    public void requireAction(String intentId, List<String> steps) {
        Intent intent = intent(intentId);
        synchronized (intent) {
            String method = intent.selectedMethod != null ? intent.selectedMethod : defaultMethod(intent.kind);
            intent.selectedMethod = method;
            intent.state = "TRANSACTION_WAITING_USER_ACTION";
            intent.nextAction = "EXTERNAL_ACTION";
            intent.messages = new ArrayList<>(steps);
            intent.transaction = transaction(intent, method, "PENDING");
        }
    }

    /** Sends the customer through a redirect (3-D Secure page) after the next form submission. */
    public void requireRedirect(String intentId, String url) {
        Intent intent = intent(intentId);
        synchronized (intent) {
            intent.nextAction = "REDIRECT";
            intent.redirectUrl = url;
        }
    }

    /** Test only: the Beldedor gateway approves card payments (it declines them by default). */
    public void setBeldedorApproves(boolean approves) {
        beldedorApproves = approves;
    }

    public String tapUrl() {
        return root + "tap/";
    }

    /** Test only: the Tap gateway captures card charges (it declines them by default). */
    public void setTapApproves(boolean approves) {
        tapApproves = approves;
    }

    /** The card charges the Tap gateway received, as it answered them. */
    public List<JsonObject> tapCharges() {
        synchronized (tapCharges) {
            return new ArrayList<>(tapCharges);
        }
    }

    /** The card payments the Beldedor gateway received, as it answered them. */
    public List<JsonObject> beldedorPayments() {
        synchronized (beldedorPayments) {
            return new ArrayList<>(beldedorPayments);
        }
    }

    public String checkoutUrl() {
        return root + "checkout/";
    }

    /** Test only: the Checkout.com gateway approves card payments (it declines them by default). */
    public void setCheckoutApproves(boolean approves) {
        checkoutApproves = approves;
    }

    /** The Checkout.com payments the gateway received, as it answered them. */
    public List<JsonObject> checkoutPayments() {
        synchronized (checkoutPayments) {
            return new ArrayList<>(checkoutPayments);
        }
    }

    /** The merchant's webhook: where the gateway posts its payment notices from now on. */
    public void sendNoticesTo(String url) {
        noticeUrl = url;
    }

    /**
     * A Checkout.com payment the merchant's backend asks for: the source is a token this gateway
     * issued or a saved card's source id ("src_"), the amount in minor units. Authorized when a
     * test approved, else Declined; an unknown source is refused (null).
     */
    public JsonObject chargeCheckout(String source, int amount, String currency, String reference) {
        requests.add("POST /checkout/payments");
        // A saved source's last four digits are taken from the last four characters of its id, so
        // "src_abcd1234" gives "1234". Checkout.com instead charges the card stored under that
        // source id.
        String last4 = source.startsWith("src_") ? source.substring(Math.max(4, source.length() - 4)) : checkoutTokens.get(source);
        // An unknown token or source gives null here. Checkout.com answers such a payment with an
        // error response instead. An amount of zero is refused here too, although Checkout.com
        // takes a zero amount as a card verification.
        if (last4 == null || amount <= 0) {
            return null;
        }
        boolean approved = checkoutApproves;
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "pay_" + ids.incrementAndGet());
        payment.addProperty("approved", approved);
        payment.addProperty("status", approved ? "Authorized" : "Declined");
        payment.addProperty("amount", amount);
        payment.addProperty("currency", currency);
        payment.addProperty("reference", reference);
        JsonObject card = new JsonObject();
        card.addProperty("id", source.startsWith("src_") ? source : "src_" + ids.incrementAndGet());
        card.addProperty("last4", last4);
        payment.add("source", card);
        checkoutPayments.add(payment);
        return payment;
    }

    /** What the hosted form does when the customer pays with [method]: declined unless paid. */
    public void submitForm(String intentId, String method) {
        Intent intent = intent(intentId);
        synchronized (intent) {
            if ("PROCESSED".equals(intent.status)) {
                return;
            }
            if (method != null) {
                intent.selectedMethod = method;
            }
            if ("REDIRECT".equals(intent.nextAction)) {
                return;
            }
            decline(intent, "card".equals(intent.kind) ? "Card verification failed" : "Payment declined by the issuer");
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(method + " " + path);
        Object[] answer;
        try {
            if (path.startsWith("/peldalio/")) {
                answer = peldalio(method, path.substring("/peldalio/".length()), exchange.getRequestURI().getRawQuery(),
                        body, exchange.getRequestHeaders().getFirst("Authorization"));
            } else if (path.startsWith("/beldedor/")) {
                answer = beldedor(method, path.substring("/beldedor/".length()), body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            } else if (path.equals("/checkout/tokens") && "POST".equals(method)) {
                answer = checkoutToken(JsonParser.parseString(body).getAsJsonObject());
            } else if (path.equals("/tap/charges") && "POST".equals(method)) {
                answer = tapCharge(JsonParser.parseString(body).getAsJsonObject());
            } else {
                answer = error(404, 404, "Not found");
            }
        } catch (RuntimeException e) {
            answer = error(400, 400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer[1].toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.length > 2 ? (String) answer[2] : "application/json");
        exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object[] peldalio(String method, String path, String query, String body, String authorization) {
        Matcher m;
        if ((m = EMBED.matcher(path)).matches()) {
            Intent intent = intents.get(m.group(2));
            if (intent == null || !intent.kind.equals(m.group(1))) {
                return error(404, 404, "Intent not found");
            }
            if (m.group(3) != null && "POST".equals(method)) {
                String chosen = form(body).get("method");
                submitForm(intent.id, chosen);
                return new Object[]{200, embedPage(intent), "text/html; charset=utf-8"};
            }
            return new Object[]{200, embedPage(intent), "text/html; charset=utf-8"};
        }
        if ("GET".equals(method) && (m = INTENT.matcher(path)).matches()) {
            Intent intent = intents.get(m.group(2));
            if (intent == null || !intent.kind.equals(m.group(1))) {
                return error(404, 404, "Intent not found");
            }
            return ok(wrapped(intent));
        }
        if ("POST".equals(method) && (m = INTENT_ACTION.matcher(path)).matches()) {
            Intent intent = intents.get(m.group(2));
            if (intent == null || !intent.kind.equals(m.group(1))) {
                return error(404, 404, "Intent not found");
            }
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (intent) {
                switch (m.group(3)) {
                    case "update-method":
                        return updateMethod(intent, json);
                    case "card_token":
                        return useSavedCard(intent, json);
                    case "SELFSERVE_WALLET":
                        return useWallet(intent, json);
                    default:
                        if (!json.has("receipt") || json.get("receipt").getAsString().isEmpty()) {
                            return error(400, 400, "A receipt is required");
                        }
                        intent.state = "TRANSACTION_WAITING_USER_ACTION";
                        intent.nextAction = "PENDING_APPROVAL".equals(intent.nextAction) ? intent.nextAction : "EXTERNAL_ACTION";
                        intent.messages = new ArrayList<>(List.of("Your receipt is being reviewed"));
                        intent.transaction = transaction(intent, intent.selectedMethod, "PENDING");
                        return ok(information(intent));
                }
            }
        }
        if ("DELETE".equals(method) && (m = CARD_TOKEN.matcher(path)).matches()) {
            SavedCard card = savedCards.get(m.group(1));
            JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String secret = json.has("secret") ? json.get("secret").getAsString() : null;
            if (card == null) {
                return error(404, 404, "Card token not found");
            }
            if (!card.intentSecret.equals(secret)) {
                return error(403, 403, "The secret does not match the card's intent");
            }
            savedCards.remove(card.id);
            synchronized (intents) {
                for (Intent intent : intents.values()) {
                    intent.savedCardIds.remove(card.id);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("status", status(200, "Card deleted"));
            return ok(answer);
        }
        if ("POST".equals(method) && path.equals("users/login/")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            String email = json.has("email") ? json.get("email").getAsString() : "";
            String password = json.has("password") ? json.get("password").getAsString() : "";
            if (!SANDBOX_EMAIL.equalsIgnoreCase(email) || !SANDBOX_PASSWORD.equals(password)) {
                return error(401, 401, "Invalid email or password");
            }
            String access = "acc_" + ids.incrementAndGet();
            tokens.put(access, email);
            JsonObject user = new JsonObject();
            user.addProperty("is_superuser", false);
            user.addProperty("name", "Sandbox Demo");
            user.addProperty("id", 1);
            user.addProperty("email", SANDBOX_EMAIL);
            user.addProperty("is_org_admin", true);
            JsonObject token = new JsonObject();
            token.addProperty("access", access);
            token.addProperty("refresh", "ref_" + ids.incrementAndGet());
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("token", token);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.add("status", status(200, "OK"));
            return ok(answer);
        }
        if ("GET".equals(method) && path.equals("d/sandbox/demo-intents/")) {
            String access = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            if (access == null || !tokens.containsKey(access)) {
                return error(401, 401, "Authentication required");
            }
            JsonObject data = new JsonObject();
            data.add("payment", new JsonArray());
            data.add("payout", new JsonArray());
            data.add("card", new JsonArray());
            synchronized (intents) {
                for (Intent intent : intents.values()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", intent.id);
                    item.addProperty("type", intent.kind);
                    item.addProperty("title", intent.kind + " " + intent.id);
                    item.addProperty("amount", money(intent.amount));
                    item.addProperty("amount_currency", intent.currency);
                    item.addProperty("status", intent.status);
                    data.getAsJsonArray(intent.kind).add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.add("status", status(200, "OK"));
            return ok(answer);
        }
        return error(404, 404, "No such operation: " + method + " " + path);
    }

    private Object[] updateMethod(Intent intent, JsonObject json) {
        if (json.has("reset_intent") && json.get("reset_intent").getAsBoolean()) {
            if ("PROCESSED".equals(intent.status)) {
                return error(400, 400, "A processed intent cannot be reset");
            }
            intent.selectedMethod = null;
            intent.state = "METHOD_SELECTION";
            intent.nextAction = null;
            intent.messages.clear();
            intent.transaction = null;
            return ok(wrapped(intent));
        }
        String key = "payment".equals(intent.kind) ? "payment_method" : "payout_method";
        if (!json.has(key)) {
            return error(400, 400, key + " is required");
        }
        String method = json.get(key).getAsString();
        if (!methodsOf(intent.kind).containsKey(method)) {
            return error(400, 400, "Unknown method " + method);
        }
        if ("PROCESSED".equals(intent.status)) {
            return error(400, 400, "The intent is already processed");
        }
        intent.selectedMethod = method;
        intent.state = "INTENT_FORM";
        intent.nextAction = null;
        intent.messages.clear();
        return ok(wrapped(intent));
    }

    private Object[] useSavedCard(Intent intent, JsonObject json) {
        String tokenId = json.has("card_token_id") ? json.get("card_token_id").getAsString() : null;
        SavedCard card = tokenId == null ? null : savedCards.get(tokenId);
        if (card == null || !intent.savedCardIds.contains(card.id)) {
            return error(400, 400, "Unknown saved card");
        }
        String cvv = json.has("cvv") && !json.get("cvv").isJsonNull() ? json.get("cvv").getAsString() : null;
        if (card.requiresCvv && (cvv == null || !cvv.matches("\\d{3,4}"))) {
            return error(400, 400, "A valid CVV is required for this card");
        }
        intent.selectedMethod = card.id;
        if (!"PROCESSED".equals(intent.status)) {
            decline(intent, "Card declined by the issuer");
        }
        return ok(wrapped(intent));
    }

    private Object[] useWallet(Intent intent, JsonObject json) {
        if (!json.has("use_wallet") || !json.get("use_wallet").getAsBoolean()) {
            return error(400, 400, "use_wallet must be true");
        }
        intent.selectedMethod = "SELFSERVE_WALLET";
        if (!"PROCESSED".equals(intent.status)) {
            decline(intent, intent.wallet < intent.amount ? "Insufficient wallet balance" : "Wallet payment declined");
        }
        return ok(wrapped(intent));
    }

    /** A goSell charge of a positive amount: CAPTURED when a test approved, else DECLINED. */
    private Object[] tapCharge(JsonObject json) {
        double amount = json.has("amount") ? json.get("amount").getAsDouble() : 0;
        if (amount <= 0) {
            return error(400, 400, "Amount must be positive");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "chg_" + ids.incrementAndGet());
        // The charge is captured or declined at once, and only the amount, currency and reference
        // of the request are read. Tap also requires the customer and source of a charge, and a
        // card charge that needs 3-D Secure comes back as INITIATED with a page to visit, which
        // never happens here.
        charge.addProperty("status", tapApproves ? "CAPTURED" : "DECLINED");
        charge.addProperty("amount", amount);
        charge.addProperty("currency", json.has("currency") ? json.get("currency").getAsString() : "SAR");
        charge.add("reference", json.has("reference") ? json.get("reference") : new JsonObject());
        tapCharges.add(charge);
        return new Object[]{200, charge};
    }

    /** A card's token, as Checkout.com's tokenization gives it to the card form. */
    private Object[] checkoutToken(JsonObject card) {
        String number = card.has("number") ? card.get("number").getAsString() : "";
        // Only the card number is checked: a number of 12 to 19 digits that passes the Luhn test.
        // The expiry month and year and the CVV are neither required nor validated, whereas
        // Checkout.com rejects a card without an expiry.
        if (!luhn(number)) {
            JsonObject error = new JsonObject();
            error.addProperty("error_type", "request_invalid");
            error.add("error_codes", JsonParser.parseString("[\"card_number_invalid\"]"));
            return new Object[]{422, error};
        }
        JsonObject token = new JsonObject();
        token.addProperty("type", "card");
        token.addProperty("token", "tok_" + ids.incrementAndGet());
        // The scheme comes from the first digit alone, so any number that does not start with 4 is
        // reported as Mastercard, including an American Express number. Checkout.com derives the
        // scheme from the card's issuer range.
        token.addProperty("scheme", number.startsWith("4") ? "Visa" : "Mastercard");
        token.addProperty("last4", number.substring(number.length() - 4));
        // Tokens stay in this map until reset, so one token can be charged any number of times.
        // Checkout.com card tokens are single use and expire after a short time.
        checkoutTokens.put(token.get("token").getAsString(), token.get("last4").getAsString());
        return new Object[]{201, token};
    }

    /** Posts the gateway's notice of a payment to the merchant's webhook, when one is set. */
    private void notice(String gateway, String id, String status, double amount, String orderId) {
        String url = noticeUrl;
        if (url == null) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("gateway", gateway);
        notice.addProperty("id", id);
        notice.addProperty("status", status);
        notice.addProperty("amount", amount);
        notice.addProperty("order_id", orderId);
        try {
            java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            post.getOutputStream().write(notice.toString().getBytes(StandardCharsets.UTF_8));
            post.getResponseCode();
            post.disconnect();
        } catch (IOException e) {
            // a gateway sends its notice again later; this one is lost
            System.err.println("Payment notice to " + url + " failed: " + e);
        }
    }

    private Object[] beldedor(String method, String path, String body, String authorization) {
        if (!("POST".equals(method) && path.equals("payments"))) {
            return beldedorError(404, "No such operation: " + method + " " + path);
        }
        String key = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
            key = decoded.endsWith(":") ? decoded.substring(0, decoded.length() - 1) : decoded;
        }
        if (key == null || !key.startsWith("pk_")) {
            return beldedorError(401, "Invalid authorization credentials");
        }
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        int amount = json.has("amount") ? json.get("amount").getAsInt() : 0;
        if (amount <= 0) {
            return beldedorError(400, "Amount must be a positive integer");
        }
        JsonObject source = json.getAsJsonObject("source");
        String number = source != null && source.has("number") ? source.get("number").getAsString() : "";
        if (!luhn(number)) {
            return beldedorError(400, "Credit card number is invalid");
        }
        boolean paid = beldedorApproves;
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "pay_" + ids.incrementAndGet());
        payment.addProperty("status", paid ? "paid" : "failed");
        payment.addProperty("amount", amount);
        payment.addProperty("currency", json.has("currency") ? json.get("currency").getAsString() : "SAR");
        payment.addProperty("description", json.has("description") ? json.get("description").getAsString() : "");
        payment.add("metadata", json.has("metadata") ? json.get("metadata") : new JsonObject());
        JsonObject answerSource = new JsonObject();
        answerSource.addProperty("type", "creditcard");
        answerSource.addProperty("company", number.startsWith("4") ? "visa" : "mastercard");
        answerSource.addProperty("number", number.substring(0, 4) + "-XXXX-XXXX-" + number.substring(number.length() - 4));
        answerSource.addProperty("message", paid ? "APPROVED" : "DECLINED");
        payment.add("source", answerSource);
        beldedorPayments.add(payment);
        notice("beldedor", payment.get("id").getAsString(), paid ? "paid" : "failed", amount / 100.0,
                payment.getAsJsonObject("metadata").has("order_id") ? payment.getAsJsonObject("metadata").get("order_id").getAsString() : null);
        return new Object[]{201, payment};
    }

    // ---- JSON of an intent ----

    private JsonObject wrapped(Intent intent) {
        JsonObject answer = new JsonObject();
        answer.add("data", "card".equals(intent.kind) ? cardData(intent) : information(intent));
        answer.add("status", status(200, "OK"));
        return answer;
    }

    private JsonObject information(Intent intent) {
        JsonObject data = new JsonObject();
        data.addProperty("intent_sdk_state", intent.state);
        data.addProperty("selected_method", intent.selectedMethod);
        data.addProperty("next_action", intent.nextAction);
        JsonObject brand = brand();
        data.add("brand_settings", brand);
        JsonObject actionData = new JsonObject();
        if (intent.transaction != null) {
            JsonObject transaction = intent.transaction.deepCopy();
            JsonArray messages = new JsonArray();
            intent.messages.forEach(messages::add);
            transaction.add("external_action_message", messages);
            actionData.add("transaction", transaction);
        }
        if ("REDIRECT".equals(intent.nextAction) && intent.redirectUrl != null) {
            JsonObject redirect = new JsonObject();
            redirect.addProperty("redirect_url", intent.redirectUrl);
            redirect.addProperty("redirect_strategy", "IFRAME");
            actionData.add("redirect", redirect);
        }
        data.add("action_data", actionData);
        if ("payment".equals(intent.kind)) {
            JsonObject pi = new JsonObject();
            JsonArray methods = new JsonArray();
            for (Map.Entry<String, String> e : methodsOf("payment").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("payment_method", e.getKey());
                item.addProperty("payment_method_name", e.getValue());
                item.add("checkout_icons", icons(e.getKey()));
                item.addProperty("confirmation_required", false);
                item.addProperty("use_for_express_checkout", e.getKey().equals("APPLE_PAY"));
                methods.add(item);
            }
            pi.add("payment_methods", methods);
            pi.addProperty("amount", money(intent.amount));
            pi.addProperty("formatted_amount", intent.amount);
            pi.addProperty("amount_currency", intent.currency);
            pi.addProperty("secret", intent.secret);
            pi.addProperty("is_live", false);
            pi.addProperty("id", intent.id);
            pi.addProperty("status", intent.status);
            data.add("intent", pi);
            JsonArray cards = new JsonArray();
            for (String cardId : intent.savedCardIds) {
                SavedCard card = savedCards.get(cardId);
                if (card == null) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", card.id);
                c.addProperty("brand", card.brand);
                c.addProperty("last_4", card.last4);
                c.addProperty("expiry_month", "12");
                c.addProperty("expiry_year", "2030");
                c.addProperty("country", "SA");
                c.addProperty("requires_cvv", card.requiresCvv);
                cards.add(c);
            }
            data.add("saved_cards", cards);
            data.addProperty("wallet", intent.wallet);
        } else {
            JsonObject po = new JsonObject();
            po.addProperty("amount", intent.amount);
            po.addProperty("amount_currency", intent.currency);
            po.addProperty("is_live", false);
            po.addProperty("max_payout_amount", intent.amount);
            po.addProperty("id", intent.id);
            po.addProperty("secret", intent.secret);
            po.addProperty("form_only", false);
            JsonArray methods = new JsonArray();
            for (Map.Entry<String, String> e : methodsOf("payout").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("payout_method", e.getKey());
                item.addProperty("payout_method_name", e.getValue());
                item.add("checkout_icons", icons(e.getKey()));
                item.addProperty("confirmation_required", true);
                methods.add(item);
            }
            po.add("payout_methods", methods);
            po.addProperty("status", intent.status);
            data.add("intent", po);
        }
        return data;
    }

    private JsonObject cardData(Intent intent) {
        JsonObject data = new JsonObject();
        data.addProperty("next_action", intent.cardStatus == null ? null : "SUCCESSFUL".equals(intent.cardStatus) ? "CONFIRMATION" : "FAILED");
        JsonObject actionData = new JsonObject();
        actionData.addProperty("status", intent.cardStatus);
        data.add("action_data", actionData);
        JsonObject cardIntent = new JsonObject();
        cardIntent.addProperty("id", intent.id);
        cardIntent.addProperty("hide_amount_sidebar", true);
        cardIntent.addProperty("hide_header", false);
        data.add("card_intent", cardIntent);
        data.add("brand_settings", brand());
        return data;
    }

    private JsonObject transaction(Intent intent, String method, String trxStatus) {
        JsonObject t = new JsonObject();
        t.addProperty("id", "trx_" + ids.incrementAndGet());
        t.addProperty("amount", intent.amount);
        t.addProperty("amount_currency", intent.currency);
        t.addProperty("created", "2024-05-01T12:00:00");
        t.addProperty("trx_status", trxStatus);
        String name = methodsOf(intent.kind).getOrDefault(method, method);
        if ("payment".equals(intent.kind)) {
            t.addProperty("payment_method", method);
            t.addProperty("payment_method_name", name);
        } else {
            t.addProperty("pay_out_method", method);
            t.addProperty("payout_method_name", name);
        }
        t.add("billing_data", new JsonObject());
        t.add("custom_fields", new JsonObject());
        t.add("provider_transaction_fields", new JsonObject());
        t.add("custom_form_answers", new JsonObject());
        return t;
    }

    private void decline(Intent intent, String reason) {
        intent.state = "TRANSACTION_FAILED";
        intent.nextAction = "FAILED";
        intent.messages = new ArrayList<>(List.of(reason));
        intent.cardStatus = "FAILED";
        intent.transaction = transaction(intent, intent.selectedMethod, "FAILED");
    }

    private Intent newIntent(String kind, double amount, String currency) {
        Intent intent = new Intent();
        intent.kind = kind;
        intent.id = ("payment".equals(kind) ? "pi_" : "payout".equals(kind) ? "po_" : "ci_") + ids.incrementAndGet();
        intent.amount = amount;
        intent.currency = currency;
        intent.secret = "sec_" + ids.incrementAndGet();
        intents.put(intent.id, intent);
        return intent;
    }

    private Intent intent(String id) {
        Intent intent = intents.get(id);
        if (intent == null) {
            throw new IllegalArgumentException("no intent " + id);
        }
        return intent;
    }

    private static Map<String, String> methodsOf(String kind) {
        Map<String, String> methods = new LinkedHashMap<>();
        if ("payout".equals(kind)) {
            methods.put("BANK_TRANSFER", "Bank transfer");
            methods.put("WALLET", "Wallet");
        } else {
            methods.put("CARD", "Card");
            methods.put("APPLE_PAY", "Apple Pay");
            methods.put("BANK_TRANSFER", "Bank transfer");
        }
        return methods;
    }

    private static String defaultMethod(String kind) {
        return "payout".equals(kind) ? "BANK_TRANSFER" : "CARD";
    }

    private JsonArray icons(String method) {
        JsonArray icons = new JsonArray();
        icons.add(root + "peldalio/icons/" + method.toLowerCase() + ".png");
        return icons;
    }

    private static JsonObject brand() {
        JsonObject brand = new JsonObject();
        brand.addProperty("brand_primary_color", "#1A73E8");
        brand.addProperty("brand_accent_color", "#FBBC04");
        brand.addProperty("icon", "");
        return brand;
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        return status;
    }

    private String embedPage(Intent intent) {
        StringBuilder html = new StringBuilder("<!doctype html><html><body><h1>")
                .append(intent.kind).append(" ").append(intent.id).append("</h1><p>")
                .append(money(intent.amount)).append(" ").append(intent.currency).append("</p>")
                .append("<form method=\"post\" action=\"").append(intent.id).append("/submit\">");
        for (Map.Entry<String, String> e : methodsOf(intent.kind).entrySet()) {
            html.append("<button name=\"method\" value=\"").append(e.getKey()).append("\">")
                    .append(e.getValue()).append("</button>");
        }
        html.append("</form><a id=\"done\" href=\"?status=done\">Done</a></body></html>");
        return html.toString();
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }

    private static Object[] error(int http, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", new JsonArray());
        error.add("detail", new com.google.gson.JsonPrimitive(message));
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new Object[]{http, body};
    }

    private static Object[] beldedorError(int http, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "invalid_request_error");
        body.addProperty("message", message);
        body.add("errors", JsonNull.INSTANCE);
        return new Object[]{http, body};
    }
}
