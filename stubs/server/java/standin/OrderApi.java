// Stands in for the app's backend server: the checkout and payment area (pricing, orders, saved cards, loyalty at checkout, gateways' server side).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The checkout and payment operations of the backend, computed from the catalogue of seed.json,
 * the promotions of campaigns.json and this area's orders.json:
 * <ul>
 * <li>POST orders/calculate prices an order payload (item and modifier prices at the store, free
 * modifiers, campaign discount or the promo code's (StoreApi's codes, as the cart checks them; a
 * campaign's code prices as its campaign),
 * delivery charge, VAT, loyalty points and Mokafa'a);</li>
 * <li>POST orders places a priced order (priced again here) and keeps it; POST orders/{id}/upsells;</li>
 * <li>card payments (POST payments; Tap verify and webhook; PeldaLio intents; the Beldedor key),
 * which are declined unless a test has called {@link #setGatewaysApprove(boolean)}; with the
 * merchant's gateway accounts ({@link #useGateways}) a Checkout.com token is charged at the gateway,
 * which decides, and the gateway's notices (POST webhook/gateways) mark PeldaLio and Beldedor
 * payments paid;</li>
 * <li>saved cards (GET, DELETE customers/{id}/cards[/{card}]), the loyalty balance (GET
 * customers/{id}/loyalty) and Mokafa'a OTP, redeem and release;</li>
 * <li>GET prayer-times (whether the noon prayer is within 20 minutes at a place).</li>
 * </ul>
 * Other areas read the orders through {@link #orders(String)} and {@link #order(String)}.
 */
public final class OrderApi implements Api {

    private static final Pattern ORDERS = Pattern.compile("/orders");
    private static final Pattern CALCULATE = Pattern.compile("/orders/calculate");
    private static final Pattern UPSELLS = Pattern.compile("/orders/([^/]+)/upsells");
    private static final Pattern PAYMENTS = Pattern.compile("/payments");
    private static final Pattern TAP_VERIFY = Pattern.compile("/payments/tap/verify");
    private static final Pattern TAP_WEBHOOK = Pattern.compile("/webhook/tap/feedback");
    private static final Pattern GATEWAY_WEBHOOK = Pattern.compile("/webhook/gateways");
    private static final Pattern PELDALIO_INTENTS = Pattern.compile("/payments/peldalio/intents");
    private static final Pattern MOYASAR = Pattern.compile("/payments/moyasar");
    private static final Pattern CARDS = Pattern.compile("/customers/([^/]+)/cards");
    private static final Pattern CARD = Pattern.compile("/customers/([^/]+)/cards/([^/]+)");
    private static final Pattern LOYALTY = Pattern.compile("/customers/([^/]+)/loyalty");
    private static final Pattern MUKAFAA_OTP = Pattern.compile("/loyalty/alrajhi/otp");
    private static final Pattern MUKAFAA_REDEEM = Pattern.compile("/loyalty/alrajhi/redeem");
    private static final Pattern MUKAFAA_TRANSACTION = Pattern.compile("/loyalty/alrajhi/transactions/([^/]+)");
    private static final Pattern PRAYER_TIMES = Pattern.compile("/prayer-times");

    private final BackendServer backend;
    private final JsonObject seed;
    private final JsonObject concept;
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> loyalty = new HashMap<>();
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    private final Map<String, Double> mukafaaPoints = new HashMap<>();
    private final Map<String, String> mukafaaCodes = new HashMap<>();
    private final Map<String, JsonObject> mukafaaTransactions = new LinkedHashMap<>();
    private final Map<String, JsonObject> intents = new LinkedHashMap<>();
    private final List<JsonObject> tapFeedback = new ArrayList<>();
    private final double earnRate;
    private boolean gatewaysApprove;
    private PaymentGatewayServer gateway;
    private int nextOrder = 7001;
    private int nextCard = 1;
    private int nextTransaction = 1;
    private int nextIntent = 1;
    private int nextCode = 1234;

    public OrderApi(BackendServer backend) {
        this.backend = backend;
        this.seed = backend.catalogue().seed();
        this.concept = seed.getAsJsonArray("concepts").get(0).getAsJsonObject();
        JsonObject data = load("orders.json");
        earnRate = data.get("earn-rate").getAsDouble();
        for (JsonElement element : data.getAsJsonArray("loyalty")) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            loyalty.put(text(record, "customer"), record);
        }
        for (JsonElement element : data.getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            cards.computeIfAbsent(text(card, "customer"), k -> new ArrayList<>()).add(card);
        }
        for (JsonElement element : data.getAsJsonArray("mukafaa")) {
            JsonObject record = element.getAsJsonObject();
            mukafaaPoints.put(text(record, "mobile"), record.get("points-amount").getAsDouble());
        }
        for (JsonElement element : load("campaigns.json").getAsJsonArray("campaigns")) {
            campaigns.add(element.getAsJsonObject());
        }
    }

    /**
     * Whether the gateways' servers approve payments. False (declined) unless a test sets it: the
     * stand-in never takes money by itself.
     */
    public synchronized void setGatewaysApprove(boolean approve) {
        this.gatewaysApprove = approve;
    }

    /**
     * The merchant's payment settings, which a test sets before the app reads the application:
     * the card gateway (payment-gateway) and the payment types offered for delivery and pickup.
     */
    public synchronized void setPayments(String gateway, String... types) {
        JsonArray offered = new JsonArray();
        for (String type : types) {
            offered.add(type);
        }
        for (JsonElement element : seed.getAsJsonArray("applications")) {
            JsonObject application = element.getAsJsonObject();
            application.addProperty("payment-gateway", gateway);
            application.add("deliver-payment-types", offered.deepCopy());
            application.add("pickup-payment-types", offered.deepCopy());
        }
    }

    /**
     * The merchant's accounts at the gateways: from now on a PeldaLio payment intent for an order
     * is created at this gateway (without one, the intent lives only here and no form can load it),
     * a Checkout.com token is charged there, and the gateway's notices come to this backend.
     */
    public synchronized void useGateways(PaymentGatewayServer gateway) {
        this.gateway = gateway;
        gateway.sendNoticesTo(backend.url() + "webhook/gateways");
    }

    /** The orders the customer placed, oldest first (copies). */
    public synchronized List<JsonObject> orders(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (customerId == null || customerId.equals(text(order, "customer"))) {
                list.add(order.deepCopy());
            }
        }
        return list;
    }

    /** The order with this id (a copy), or null. */
    public synchronized JsonObject order(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    /** The customer's loyalty balance in points. */
    public synchronized int loyaltyBalance(String customerId) {
        return backend.area(LoyaltyApi.class).balance(customerId);
    }

    /** The last Mokafa'a OTP sent to the mobile number, or null (what the bank would text). */
    public synchronized String lastMukafaaCode(String mobile) {
        return mukafaaCodes.get(mobile);
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        if (request.match("POST", CALCULATE) != null) {
            return price(request.json());
        }
        if (request.match("POST", ORDERS) != null) {
            return place(request.json());
        }
        if ((matcher = request.match("POST", UPSELLS)) != null) {
            return upsells(matcher.group(1), request.json());
        }
        if (request.match("POST", PAYMENTS) != null) {
            return payWithToken(request.json());
        }
        if (request.match("POST", TAP_VERIFY) != null) {
            return verifyTap(request.json());
        }
        if (request.match("POST", TAP_WEBHOOK) != null) {
            tapFeedback.add(request.json());
            return Answer.ok(new JsonObject());
        }
        if (request.match("POST", GATEWAY_WEBHOOK) != null) {
            return notice(request.json());
        }
        if (request.match("POST", PELDALIO_INTENTS) != null) {
            return intent(request.json());
        }
        if (request.match("POST", MOYASAR) != null) {
            JsonObject data = new JsonObject();
            data.addProperty("option_value", "pk_test_standin_" + concept.get("id").getAsString());
            return Answer.ok(wrap(data));
        }
        if ((matcher = request.match("GET", CARDS)) != null) {
            return cardsOf(matcher.group(1));
        }
        if ((matcher = request.match("DELETE", CARD)) != null) {
            return deleteCard(matcher.group(1), matcher.group(2));
        }
        if ((matcher = request.match("GET", LOYALTY)) != null) {
            return backend.area(LoyaltyApi.class).answer(request);
        }
        if (request.match("POST", MUKAFAA_OTP) != null) {
            return mukafaaOtp(request.json());
        }
        if (request.match("POST", MUKAFAA_REDEEM) != null) {
            return mukafaaRedeem(request.json());
        }
        if ((matcher = request.match("DELETE", MUKAFAA_TRANSACTION)) != null) {
            JsonObject transaction = mukafaaTransactions.get(matcher.group(1));
            if (transaction == null) {
                return Answer.error(404, "Unknown transaction");
            }
            if (!"used".equals(text(transaction, "status"))) {
                transaction.addProperty("status", "released");
            }
            return Answer.ok(wrap(transaction.deepCopy()));
        }
        if (request.match("GET", PRAYER_TIMES) != null) {
            return prayerTime(request.query.get("lng"));
        }
        return null;
    }

    // ---- pricing

    /**
     * Prices the payload: each item at its store price plus its modifiers (a chosen size's price
     * standing for the price of an item not promoted; a group's first
     * free-modifiers-count units free), a promoted item at its promotion price, the coupon or
     * campaign discount, the delivery charge of a delivery order, VAT as the concept says, then
     * the loyalty points and the Mokafa'a amount. Answers the payload with the figures set.
     */
    private Answer price(JsonObject order) {
        String location = text(order, "location");
        String type = text(order, "type");
        JsonObject promotion = promotionOf(order);
        JsonArray pricedItems = new JsonArray();
        double subtotal = 0;
        JsonArray items = order.has("items") && order.get("items").isJsonArray() ? order.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            return Answer.error(422, "The cart is empty");
        }
        for (JsonElement element : items) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            JsonObject item = byId("items", text(line, "id"));
            if (item == null) {
                return Answer.error(422, "Unknown item " + text(line, "id"));
            }
            int quantity = Math.max(1, intOf(line, "quantity"));
            boolean promoted = line.has("is-promotion") && line.get("is-promotion").getAsBoolean();
            double unit = itemPrice(item, location);
            if (!promoted && line.has("modifiers") && line.get("modifiers").isJsonArray()
                    && backend.catalogue().sized(item, line.getAsJsonArray("modifiers"))) {
                unit = 0;
            }
            double modifiers = modifiersPrice(item, line);
            double lineTotal;
            if (promoted && promotion != null && "item".equals(text(promotion, "type"))
                    && text(promotion, "item-id").equals(text(item, "id"))) {
                unit = promotion.get("item-price").getAsDouble();
                lineTotal = (unit + modifiers) * quantity;
            } else {
                lineTotal = (unit + modifiers) * quantity;
            }
            line.addProperty("price", round(unit));
            line.addProperty("quantity", quantity);
            line.addProperty("total", round(lineTotal));
            pricedItems.add(line);
            subtotal += lineTotal;
        }
        double discount = 0;
        boolean freeDelivery = false;
        if (promotion != null) {
            String kind = text(promotion, "type");
            if ("discount".equals(kind)) {
                discount = promotionDiscount(promotion, subtotal);
            } else if ("delivery".equals(kind)) {
                freeDelivery = true;
            }
            double minimum = minimumOrder(promotion);
            if (subtotal < minimum) {
                return Answer.error(422, "This offer needs an order of at least " + minimum);
            }
        } else if (couponCode(order) != null && backend.area(StoreApi.class).isCoupon(couponCode(order))) {
            String orderType = "deliver".equals(type) ? "delivery" : "eat-in".equals(type) ? "dine_in" : "to-go".equals(type) ? "pickup" : type;
            JsonObject coupon = backend.area(StoreApi.class).coupon(couponCode(order), subtotal, orderType);
            if (coupon.has("error")) {
                return Answer.error(422, text(coupon, "error"));
            }
            discount = coupon.get("discount").getAsDouble();
        }
        discount = Math.min(discount, subtotal);
        double delivery = 0;
        if ("deliver".equals(type) && !freeDelivery) {
            delivery = concept.get("delivery-charge").getAsDouble();
            double freeFrom = concept.get("minimum-order-amount-free-delivery").getAsDouble();
            if (freeFrom != 0 && subtotal >= freeFrom) {
                delivery = concept.get("special-delivery-price").getAsDouble();
            }
        }
        double base = subtotal - discount + delivery;
        double rate = concept.get("vat-rate").getAsDouble() / 100.0;
        boolean exclusive = "exclusive".equalsIgnoreCase(text(concept, "vat-type"));
        double vat = exclusive ? base * rate : base - base / (1 + rate);
        double total = exclusive ? base + vat : base;

        JsonObject priced = order.deepCopy();
        String customer = text(order, "customer");
        int points = intOf(order, "points");
        if (points > 0) {
            if (points > loyaltyBalance(customer)) {
                return Answer.error(422, "Not enough loyalty points");
            }
            double used = Math.min(backend.area(LoyaltyApi.class).worth(points), total);
            total -= used;
            priced.addProperty("points-amount", round(used));
        }
        if (order.has("loyalty") && order.get("loyalty").isJsonObject()) {
            JsonObject transaction = mukafaaTransactions.get(text(order.getAsJsonObject("loyalty"), "transaction-id"));
            if (transaction == null || !"redeemed".equals(text(transaction, "status"))) {
                return Answer.error(422, "The Mokafa'a transaction is not valid");
            }
            double amount = Math.min(transaction.get("amount").getAsDouble(), total);
            total -= amount;
            JsonObject loyaltyAnswer = order.getAsJsonObject("loyalty").deepCopy();
            loyaltyAnswer.addProperty("amount", round(amount));
            priced.add("loyalty", loyaltyAnswer);
        }
        total = Math.max(0, total);
        priced.add("items", pricedItems);
        priced.addProperty("subtotal", round(subtotal));
        priced.addProperty("discount", round(discount));
        priced.addProperty("discount-display", round(discount));
        priced.addProperty("delivery-charge", round(delivery));
        priced.addProperty("charges", 0);
        priced.add("taxes", new JsonArray());
        priced.addProperty("vat-amount", round(vat));
        priced.addProperty("round", 0);
        priced.addProperty("total", round(total));
        priced.addProperty("loyalty-points-earnable", (int) Math.floor(total * earnRate));
        if (priced.has("payment") && priced.get("payment").isJsonObject()) {
            priced.getAsJsonObject("payment").addProperty("amount", round(total));
        }
        return Answer.ok(priced);
    }

    private double itemPrice(JsonObject item, String location) {
        JsonObject storePrices = item.has("store-prices") ? item.getAsJsonObject("store-prices") : null;
        if (storePrices != null && location != null && storePrices.has(location)) {
            return storePrices.get(location).getAsDouble();
        }
        return item.get("price").getAsDouble();
    }

    /** The modifiers of one unit of the line, each group's first free-modifiers-count units free. */
    private double modifiersPrice(JsonObject item, JsonObject line) {
        Map<String, Integer> units = new LinkedHashMap<>();
        if (line.has("modifiers") && line.get("modifiers").isJsonArray()) {
            for (JsonElement element : line.getAsJsonArray("modifiers")) {
                JsonObject modifier = element.getAsJsonObject();
                units.merge(text(modifier, "id"), Math.max(1, intOf(modifier, "quantity")), Integer::sum);
            }
        }
        double price = 0;
        if (item.has("modifier-groups")) {
            for (JsonElement groupId : item.getAsJsonArray("modifier-groups")) {
                JsonObject group = byId("modifier-groups", groupId.getAsString());
                if (group == null) {
                    continue;
                }
                int free = intOf(group, "free-modifiers-count");
                for (JsonElement modifierId : group.getAsJsonArray("modifiers")) {
                    Integer count = units.remove(modifierId.getAsString());
                    if (count == null) {
                        continue;
                    }
                    JsonObject modifier = byId("modifiers", modifierId.getAsString());
                    int charged = Math.max(0, count - free);
                    free = Math.max(0, free - count);
                    price += modifier.get("price").getAsDouble() * charged;
                }
            }
        }
        return price;
    }

    /** The payload's coupon code, or null. */
    private static String couponCode(JsonObject order) {
        if (order.has("coupons") && order.get("coupons").isJsonArray() && order.getAsJsonArray("coupons").size() > 0) {
            return order.getAsJsonArray("coupons").get(0).getAsString();
        }
        return null;
    }

    /** The running promotion of the payload's coupon code or campaign id, or null. */
    private JsonObject promotionOf(JsonObject order) {
        String code = couponCode(order);
        String campaignId = text(order, "campaign-id");
        Instant now = Instant.now();
        for (JsonObject campaign : campaigns) {
            boolean named = (code != null && code.equalsIgnoreCase(text(campaign, "code"))) || campaignId.equals(text(campaign, "id"));
            if (named && !now.isBefore(Instant.parse(text(campaign, "starts-at"))) && now.isBefore(Instant.parse(text(campaign, "ends-at")))) {
                return campaign.getAsJsonObject("promotion");
            }
        }
        return null;
    }

    /** The running campaign whose code this is, or null: the campaigns' codes are promo codes as well (see StoreApi#coupon). */
    JsonObject campaignOfCode(String code) {
        Instant now = Instant.now();
        for (JsonObject campaign : campaigns) {
            if (code.trim().equalsIgnoreCase(text(campaign, "code"))
                    && !now.isBefore(Instant.parse(text(campaign, "starts-at"))) && now.isBefore(Instant.parse(text(campaign, "ends-at")))) {
                return campaign;
            }
        }
        return null;
    }

    /** A discount promotion's amount off the subtotal: a percentage or an amount, up to its maximum. */
    static double promotionDiscount(JsonObject promotion, double subtotal) {
        double value = promotion.get("discount-value").getAsDouble();
        double discount = "percentage".equals(text(promotion, "discount-type")) ? subtotal * value / 100.0 : value;
        if (promotion.has("discount-max") && promotion.get("discount-max").getAsDouble() > 0) {
            discount = Math.min(discount, promotion.get("discount-max").getAsDouble());
        }
        return discount;
    }

    static double minimumOrder(JsonObject promotion) {
        if (promotion.has("rules")) {
            for (JsonElement element : promotion.getAsJsonArray("rules")) {
                JsonObject rule = element.getAsJsonObject();
                if ("minimum-order".equals(text(rule, "type"))) {
                    return Double.parseDouble(text(rule, "value"));
                }
            }
        }
        return 0;
    }

    // ---- orders

    /**
     * Places the order: prices it again from the catalogue, takes the loyalty points and the
     * Mokafa'a transaction, and keeps it. A cash (or fully covered) order is received at once; a
     * card order waits for its payment.
     */
    private Answer place(JsonObject body) {
        Answer priced = price(body);
        if (priced.status != 200) {
            return priced;
        }
        JsonObject order = priced.body.getAsJsonObject();
        String id = String.valueOf(nextOrder++);
        String customer = text(order, "customer");
        int points = intOf(order, "points");
        if (points > 0) {
            backend.area(LoyaltyApi.class).spend(customer, points, order.get("points-amount").getAsDouble());
        }
        if (order.has("loyalty") && order.get("loyalty").isJsonObject()) {
            mukafaaTransactions.get(text(order.getAsJsonObject("loyalty"), "transaction-id")).addProperty("status", "used");
        }
        JsonObject payment = order.has("payment") && order.get("payment").isJsonObject() ? order.getAsJsonObject("payment") : new JsonObject();
        boolean covered = order.get("total").getAsDouble() <= 0;
        boolean byCard = !payment.has("method") && !covered;
        if (!payment.has("method")) {
            payment.addProperty("method", covered ? "loyalty" : "card");
        }
        payment.addProperty("status", byCard ? "unpaid" : "pending");
        order.add("payment", payment);
        order.addProperty("id", id);
        order.addProperty("status", byCard ? "awaiting-payment" : "received");
        order.addProperty("created-at", Instant.now().toString());
        orders.put(id, order);
        if (!byCard) {
            earn(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("type", "orders");
        data.add("attributes", order.deepCopy());
        JsonObject document = new JsonObject();
        document.add("data", data);
        return Answer.status(201, document);
    }

    private Answer upsells(String orderId, JsonObject body) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            return Answer.error(404, "Unknown order");
        }
        order.add("upsells", body.deepCopy());
        return Answer.ok(wrap(order.deepCopy()));
    }

    private void earn(JsonObject order) {
        JsonObject record = loyalty.get(text(order, "customer"));
        if (record != null && !order.has("points-earned")) {
            int earned = intOf(order, "loyalty-points-earnable");
            if (earned > 0) {
                backend.area(LoyaltyApi.class).earn(text(order, "customer"), earned, order.get("total").getAsDouble());
            }
            order.addProperty("points-earned", earned);
        }
    }

    /** Marks the order paid (when the gateway approved) and answers the payment's outcome. */
    private JsonObject settle(JsonObject order, String gateway, String reference) {
        return settle(order, gateway, reference, gatewaysApprove);
    }

    private JsonObject settle(JsonObject order, String gateway, String reference, boolean approved) {
        JsonObject payment = order.getAsJsonObject("payment");
        payment.addProperty("gateway", gateway);
        payment.addProperty("reference", reference);
        payment.addProperty("status", approved ? "paid" : "declined");
        if (approved) {
            order.addProperty("status", "received");
            earn(order);
        }
        JsonObject result = new JsonObject();
        result.addProperty("order", text(order, "id"));
        result.addProperty("is-approved", approved);
        result.addProperty("status", approved ? "Authorized" : "Declined");
        result.addProperty("amount", order.get("total").getAsDouble());
        return result;
    }

    // ---- gateways

    /** A card payment with a gateway token: a saved card's token needs its CVV. */
    private Answer payWithToken(JsonObject body) {
        JsonObject order = orders.get(text(body, "order"));
        if (order == null) {
            return Answer.error(404, "Unknown order");
        }
        String token = text(body, "token");
        if (token.isEmpty()) {
            return Answer.error(422, "A card token is required");
        }
        String customer = text(order, "customer");
        JsonObject saved = null;
        for (JsonObject card : cards.getOrDefault(customer, new ArrayList<>())) {
            if (token.equals(text(card, "token"))) {
                saved = card;
            }
        }
        if (saved != null && !text(body, "cvv").matches("\\d{3,4}")) {
            return Answer.error(422, "The card's CVV is required");
        }
        boolean approved = gatewaysApprove;
        String digits = token.replaceAll("\\D", "");
        String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000";
        String reference = token;
        if (gateway != null) {
            JsonObject charge = gateway.chargeCheckout(token, (int) Math.round(order.get("total").getAsDouble() * 100),
                    text(concept, "currency-code"), text(order, "id"));
            if (charge == null) {
                return Answer.error(422, "The card token is not valid");
            }
            approved = charge.get("approved").getAsBoolean();
            reference = text(charge, "id");
            token = text(charge.getAsJsonObject("source"), "id");
            last4 = text(charge.getAsJsonObject("source"), "last4");
        }
        JsonObject result = settle(order, "checkout", reference, approved);
        if (approved && saved == null && body.has("save-card") && body.get("save-card").getAsBoolean()) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "c-new-" + nextCard++);
            card.addProperty("customer", customer);
            card.addProperty("last4Digits", last4);
            card.addProperty("token", token);
            card.addProperty("scheme", "card");
            cards.computeIfAbsent(customer, k -> new ArrayList<>()).add(card);
        }
        return Answer.ok(result);
    }

    /**
     * A gateway's notice of a payment (POST webhook/gateways {gateway, id, status, amount,
     * order_id}): a paid PeldaLio intent or Beldedor payment of the order's total pays the order.
     */
    private Answer notice(JsonObject body) {
        JsonObject order = null;
        if ("peldalio".equals(text(body, "gateway")) && intents.containsKey(text(body, "id"))) {
            order = orders.get(text(intents.get(text(body, "id")), "order-id"));
        } else if ("beldedor".equals(text(body, "gateway"))) {
            order = orders.get(text(body, "order_id"));
        }
        if (order == null) {
            return Answer.error(404, "Unknown payment");
        }
        boolean paid = "paid".equals(text(body, "status"))
                && Math.abs(body.get("amount").getAsDouble() - order.get("total").getAsDouble()) < 0.005;
        if (paid && !"paid".equals(text(order.getAsJsonObject("payment"), "status"))) {
            settle(order, text(body, "gateway"), text(body, "id"), true);
        }
        return Answer.ok(new JsonObject());
    }

    private Answer verifyTap(JsonObject body) {
        JsonObject order = orders.get(text(body, "order-id"));
        if (order == null) {
            return Answer.error(404, "Unknown order");
        }
        JsonObject result = settle(order, "tap", text(body, "charge-id"));
        return gatewaysApprove ? Answer.ok(result) : Answer.error(402, "The charge was not captured");
    }

    private Answer intent(JsonObject body) {
        JsonObject order = orders.get(text(body, "order-id"));
        if (order == null) {
            return Answer.error(404, "Unknown order");
        }
        JsonObject intent = new JsonObject();
        intent.addProperty("id", gateway != null
                ? gateway.createPaymentIntent(order.get("total").getAsDouble(), text(concept, "currency-code"))
                : "intent-" + nextIntent++);
        intent.addProperty("order-id", text(order, "id"));
        intent.addProperty("amount", order.get("total").getAsDouble());
        intent.addProperty("status", "unprocessed");
        intents.put(text(intent, "id"), intent);
        order.getAsJsonObject("payment").addProperty("intent", text(intent, "id"));
        return Answer.ok(wrap(intent.deepCopy()));
    }

    // ---- saved cards and loyalty

    private Answer cardsOf(String customerId) {
        JsonArray data = new JsonArray();
        for (JsonObject card : cards.getOrDefault(customerId, new ArrayList<>())) {
            JsonObject attributes = new JsonObject();
            attributes.addProperty("last4Digits", text(card, "last4Digits"));
            attributes.addProperty("token", text(card, "token"));
            attributes.addProperty("scheme", text(card, "scheme"));
            JsonObject resource = new JsonObject();
            resource.addProperty("id", text(card, "id"));
            resource.addProperty("type", "cards");
            resource.add("attributes", attributes);
            data.add(resource);
        }
        JsonObject document = new JsonObject();
        document.add("data", data);
        return Answer.ok(document);
    }

    private Answer deleteCard(String customerId, String cardId) {
        List<JsonObject> list = cards.getOrDefault(customerId, new ArrayList<>());
        if (!list.removeIf(card -> cardId.equals(text(card, "id")))) {
            return Answer.error(404, "Unknown card");
        }
        return cardsOf(customerId);
    }

    /** Sends a one-time code for redeeming the mobile number's Mokafa'a points. */
    private Answer mukafaaOtp(JsonObject body) {
        String mobile = text(body, "mobile").replaceAll("\\D", "");
        if (!mukafaaPoints.containsKey(mobile)) {
            return Answer.error(404, "This number has no Mokafa'a points");
        }
        String code = String.valueOf(nextCode++ % 9000 + 1000);
        mukafaaCodes.put(mobile, code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("available-amount", mukafaaPoints.get(mobile));
        return Answer.ok(wrap(data));
    }

    /** Redeems up to the amount of Mokafa'a points with the code (approved only when a test allows). */
    private Answer mukafaaRedeem(JsonObject body) {
        String mobile = text(body, "mobile").replaceAll("\\D", "");
        String code = mukafaaCodes.get(mobile);
        if (code == null || !code.equals(text(body, "otp"))) {
            return Answer.error(422, "The code is not valid");
        }
        if (!gatewaysApprove) {
            return Answer.error(402, "The redemption was declined");
        }
        double amount = Math.min(body.has("amount") ? body.get("amount").getAsDouble() : 0, mukafaaPoints.get(mobile));
        mukafaaPoints.put(mobile, mukafaaPoints.get(mobile) - amount);
        mukafaaCodes.remove(mobile);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", "alrajhi-" + nextTransaction++);
        transaction.addProperty("mobile", mobile);
        transaction.addProperty("amount", round(amount));
        transaction.addProperty("status", "redeemed");
        mukafaaTransactions.put(text(transaction, "id"), transaction);
        JsonObject data = transaction.deepCopy();
        data.addProperty("transaction_id", text(transaction, "id"));
        return Answer.ok(wrap(data));
    }

    /** Whether the noon prayer (solar noon at the longitude) is within the next 20 minutes. */
    private Answer prayerTime(String lng) {
        double longitude;
        try {
            longitude = lng == null ? 0 : Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return Answer.error(422, "lng is not a number");
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        double noonUtcMinutes = 12 * 60 - longitude * 4;
        double nowMinutes = now.getHour() * 60 + now.getMinute();
        double until = ((noonUtcMinutes - nowMinutes) % 1440 + 1440) % 1440;
        JsonObject answer = new JsonObject();
        answer.addProperty("prayer", until <= 20);
        answer.addProperty("minutes-until", (int) until);
        return Answer.ok(answer);
    }

    // ---- helpers

    private JsonObject byId(String collection, String id) {
        for (JsonElement element : seed.getAsJsonArray(collection)) {
            JsonObject object = element.getAsJsonObject();
            if (id.equals(text(object, "id"))) {
                return object;
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonObject data) {
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private static double round(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : (int) Math.floor(value.getAsDouble());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject load(String name) {
        try (InputStream in = open(name); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in " + name, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = OrderApi.class.getResourceAsStream("/standin/" + name);
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/" + name));
    }
}
