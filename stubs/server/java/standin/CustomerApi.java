// Part of the backend stand-in: customer accounts (sign-in, sign-up, phone verification, password reset, profile, social sign-in).
package standin;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The customer operations, with the accounts kept in memory (seeded from standin/customers.json):
 * <ul>
 * <li>POST auth/login {username, password}: the customer and a session token (meta.token); the
 * username is an email or a phone number; a wrong password is 401 "The password you entered is
 * incorrect."</li>
 * <li>POST customers {first-name, last-name, email, mobile, password}: a new account, phone not yet
 * verified, with a token.</li>
 * <li>POST verifications {customer-id?, mobile}: issues a code for the phone (see
 * {@link #lastCode(String)}); POST verifications/confirm {customer-id?, mobile, code}: checks it,
 * marks the phone verified and signs the account in.</li>
 * <li>POST auth/guest {first-name, mobile}: a guest account for the phone and a code for it.</li>
 * <li>POST auth/password-reset {username}: a reset for a known account (see {@link #resets()}).</li>
 * <li>POST auth/social {provider, token, email}: accepts the sign-in stand-ins' tokens
 * ("standin-PROVIDER-token:EMAIL"), signing in or creating the account of that email.</li>
 * <li>GET, PATCH and DELETE customers/{id}; POST customers/{id}/password {current-password,
 * new-password}: need the account's own token (401 otherwise).</li>
 * </ul>
 * A customer is answered as JSON:API {id, type "customers", is-logged-in, attributes{first-name,
 * last-name, email, mobile, account-type, phone-verified, date-of-birth, gender}}.
 */
public final class CustomerApi implements Api {

    private static final Pattern CUSTOMER = Pattern.compile("/customers/([^/]+)");
    private static final Pattern PASSWORD = Pattern.compile("/customers/([^/]+)/password");
    private static final String SOCIAL_TOKEN = "standin-%s-token:";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final List<String> resets = new ArrayList<>();
    private final int otpLength;
    private int nextId = 9100;

    public CustomerApi(BackendServer backend) {
        JsonObject seed = load();
        otpLength = seed.has("otp-length") ? seed.get("otp-length").getAsInt() : 4;
        for (JsonElement element : seed.getAsJsonArray("customers")) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            accounts.put(account.get("id").getAsString(), account);
        }
    }

    /** The last code issued for this phone number (any format; compared by its digits), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(codeKey(phone));
    }

    /** The accounts that asked for a password reset, as the username they gave, in order. */
    public synchronized List<String> resets() {
        return new ArrayList<>(resets);
    }

    /** The stored account (with its password) of this email or phone, or null. */
    public synchronized JsonObject account(String username) {
        JsonObject account = find(username);
        return account == null ? null : account.deepCopy();
    }

    /** The token a test hands to the app to act as this account; null for an unknown account. */
    public synchronized String tokenFor(String username) {
        JsonObject account = find(username);
        return account == null ? null : issueToken(account);
    }

    @Override
    public synchronized Answer answer(Request request) {
        Matcher matcher;
        switch (request.method + " " + request.path) {
            case "POST /auth/login":
                return login(request.json());
            case "POST /customers":
                return signUp(request.json());
            case "POST /verifications":
                return sendCode(request.json());
            case "POST /verifications/confirm":
                return confirm(request.json());
            case "POST /auth/guest":
                return guest(request.json());
            case "POST /auth/password-reset":
                return reset(request.json());
            case "POST /auth/social":
                return social(request.json());
            default:
                break;
        }
        if ((matcher = request.match("POST", PASSWORD)) != null) {
            JsonObject account = owner(request, matcher.group(1));
            return account == null ? unauthorized() : changePassword(account, request.json());
        }
        if ((matcher = request.match("GET", CUSTOMER)) != null) {
            JsonObject account = owner(request, matcher.group(1));
            return account == null ? unauthorized() : Answer.ok(document(account, null));
        }
        if ((matcher = request.match("PATCH", CUSTOMER)) != null) {
            JsonObject account = owner(request, matcher.group(1));
            return account == null ? unauthorized() : update(account, request.json());
        }
        if ((matcher = request.match("DELETE", CUSTOMER)) != null) {
            JsonObject account = owner(request, matcher.group(1));
            if (account == null) {
                return unauthorized();
            }
            accounts.remove(matcher.group(1));
            tokens.values().removeIf(matcher.group(1)::equals);
            JsonObject meta = new JsonObject();
            meta.addProperty("message", "Your account was deleted.");
            JsonObject body = new JsonObject();
            body.add("meta", meta);
            return Answer.ok(body);
        }
        return null;
    }

    private Answer login(JsonObject body) {
        String username = text(body, "username");
        String password = text(body, "password");
        if (username.isEmpty() || password.isEmpty()) {
            return Answer.error(422, "Enter your phone number or email and your password.");
        }
        JsonObject account = find(username);
        if (account == null) {
            return Answer.error(404, "No account was found for " + username + ".");
        }
        if (!password.equals(text(account, "password"))) {
            return Answer.error(401, "The password you entered is incorrect.");
        }
        return Answer.ok(document(account, issueToken(account)));
    }

    private Answer signUp(JsonObject body) {
        String firstName = text(body, "first-name");
        String email = text(body, "email");
        String mobile = digits(text(body, "mobile"));
        String password = text(body, "password");
        if (firstName.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return Answer.error(422, "Name, phone number and password are required.");
        }
        if (password.length() < 6) {
            return Answer.error(422, "The password must have at least 6 characters.");
        }
        if ((!email.isEmpty() && find(email) != null) || find(mobile) != null) {
            return Answer.error(409, "An account with this email or phone number already exists.");
        }
        JsonObject account = newAccount(firstName, text(body, "last-name"), email, mobile, "full");
        account.addProperty("password", password);
        return Answer.status(201, document(account, issueToken(account)));
    }

    private Answer sendCode(JsonObject body) {
        String mobile = digits(text(body, "mobile"));
        if (mobile.length() < 9) {
            return Answer.error(422, "Enter a valid phone number.");
        }
        String customerId = text(body, "customer-id");
        if (!customerId.isEmpty()) {
            JsonObject account = accounts.get(customerId);
            if (account == null) {
                return Answer.error(404, "No account " + customerId + ".");
            }
            JsonObject other = find(mobile);
            if (other != null && other != account) {
                return Answer.error(409, "This phone number belongs to another account.");
            }
            if (!samePhone(mobile, text(account, "mobile"))) {
                account.addProperty("mobile", mobile);
                account.addProperty("phone-verified", false);
            }
        }
        return Answer.status(201, verification(mobile));
    }

    private Answer confirm(JsonObject body) {
        String mobile = digits(text(body, "mobile"));
        String code = text(body, "code").replaceAll("[^0-9]", "");
        String expected = codes.get(codeKey(mobile));
        if (expected == null || !expected.equals(code)) {
            return Answer.error(422, "The verification code is not valid.");
        }
        String customerId = text(body, "customer-id");
        JsonObject account = customerId.isEmpty() ? find(mobile) : accounts.get(customerId);
        if (account == null) {
            return Answer.error(404, "No account for " + mobile + ".");
        }
        codes.remove(codeKey(mobile));
        if (!samePhone(mobile, text(account, "mobile"))) {
            account.addProperty("mobile", mobile);
        }
        account.addProperty("phone-verified", true);
        return Answer.ok(document(account, issueToken(account)));
    }

    private Answer guest(JsonObject body) {
        String name = text(body, "first-name");
        String mobile = digits(text(body, "mobile"));
        if (name.isEmpty()) {
            return Answer.error(422, "Enter your name.");
        }
        if (mobile.length() < 9) {
            return Answer.error(422, "Enter a valid phone number.");
        }
        JsonObject account = find(mobile);
        if (account == null) {
            account = newAccount(name, "", "", mobile, "guest");
        } else if (!"full".equals(text(account, "account-type"))) {
            account.addProperty("first-name", name);
        }
        JsonObject document = verification(mobile);
        document.getAsJsonObject("data").getAsJsonObject("attributes").addProperty("customer-id", text(account, "id"));
        return Answer.status(201, document);
    }

    private Answer reset(JsonObject body) {
        String username = text(body, "username");
        if (username.isEmpty()) {
            return Answer.error(422, "Enter your phone number or email.");
        }
        JsonObject account = find(username);
        if (account == null || !"full".equals(text(account, "account-type"))) {
            return Answer.error(404, "No account was found for " + username + ".");
        }
        resets.add(username);
        JsonObject meta = new JsonObject();
        String email = text(account, "email");
        meta.addProperty("message", "A password reset link was sent to " + (email.isEmpty() ? username : email) + ".");
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        return Answer.ok(answer);
    }

    private Answer social(JsonObject body) {
        String provider = text(body, "provider");
        String token = text(body, "token");
        String prefix = String.format(SOCIAL_TOKEN, provider);
        if (provider.isEmpty() || !token.startsWith(prefix) || token.length() == prefix.length()) {
            return Answer.error(401, "The " + provider + " sign-in could not be verified.");
        }
        String email = token.substring(prefix.length());
        String given = text(body, "email");
        if (!given.isEmpty() && !given.equalsIgnoreCase(email)) {
            return Answer.error(401, "The " + provider + " account does not match " + given + ".");
        }
        JsonObject account = find(email);
        if (account == null) {
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            account = newAccount(name, "", email, "", "full");
            account.addProperty("provider", provider);
        }
        return Answer.ok(document(account, issueToken(account)));
    }

    private Answer update(JsonObject account, JsonObject body) {
        String mobile = body.has("mobile") ? digits(text(body, "mobile")) : text(account, "mobile");
        JsonObject other = mobile.isEmpty() ? null : find(mobile);
        if (other != null && other != account) {
            return Answer.error(409, "This phone number belongs to another account.");
        }
        String email = body.has("email") ? text(body, "email") : text(account, "email");
        other = email.isEmpty() ? null : find(email);
        if (other != null && other != account) {
            return Answer.error(409, "This email belongs to another account.");
        }
        for (String field : new String[]{"first-name", "last-name", "date-of-birth", "gender"}) {
            if (body.has(field)) {
                account.addProperty(field, text(body, field));
            }
        }
        if (!mobile.equals(text(account, "mobile"))) {
            account.addProperty("phone-verified", false);
        }
        account.addProperty("mobile", mobile);
        account.addProperty("email", email);
        String password = text(body, "password");
        if (!password.isEmpty()) {
            if (password.length() < 6) {
                return Answer.error(422, "The password must have at least 6 characters.");
            }
            account.addProperty("password", password);
        }
        return Answer.ok(document(account, null));
    }

    private Answer changePassword(JsonObject account, JsonObject body) {
        if (!text(body, "current-password").equals(text(account, "password"))) {
            return Answer.error(422, "The current password is incorrect.");
        }
        String password = text(body, "new-password");
        if (password.length() < 6) {
            return Answer.error(422, "The password must have at least 6 characters.");
        }
        account.addProperty("password", password);
        return Answer.ok(document(account, null));
    }

    private JsonObject newAccount(String firstName, String lastName, String email, String mobile, String type) {
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(nextId++));
        account.addProperty("first-name", firstName);
        account.addProperty("last-name", lastName);
        account.addProperty("email", email);
        account.addProperty("mobile", mobile);
        account.addProperty("password", "");
        account.addProperty("account-type", type);
        account.addProperty("phone-verified", false);
        account.addProperty("date-of-birth", "");
        account.addProperty("gender", "");
        accounts.put(account.get("id").getAsString(), account);
        return account;
    }

    /** Issues a code of otp-length digits for the phone, replacing an earlier one. */
    private JsonObject verification(String mobile) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < otpLength; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(codeKey(mobile), code.toString());
        JsonObject attributes = new JsonObject();
        attributes.addProperty("mobile", mobile);
        attributes.addProperty("code-length", otpLength);
        JsonObject data = new JsonObject();
        data.addProperty("id", "v" + mobile);
        data.addProperty("type", "verifications");
        data.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", data);
        return document;
    }

    private String issueToken(JsonObject account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), text(account, "id"));
        return token.toString();
    }

    /** The account of this id when the request carries its token, else null. */
    private JsonObject owner(Request request, String id) {
        String token = request.token();
        return token != null && id.equals(tokens.get(token)) ? accounts.get(id) : null;
    }

    private static Answer unauthorized() {
        return Answer.error(401, "Sign in to continue.");
    }

    /** The account whose email (any case) or phone (the last 9 digits) is username, or null. */
    private JsonObject find(String username) {
        String name = username == null ? "" : username.trim();
        if (name.isEmpty()) {
            return null;
        }
        String phone = digits(name);
        for (JsonObject account : accounts.values()) {
            if (name.contains("@")) {
                if (name.equalsIgnoreCase(text(account, "email"))) {
                    return account;
                }
            } else if (phone.length() >= 9 && samePhone(phone, text(account, "mobile"))) {
                return account;
            }
        }
        return null;
    }

    private static boolean samePhone(String a, String b) {
        String x = digits(a);
        String y = digits(b);
        return x.length() >= 9 && y.length() >= 9 && x.substring(x.length() - 9).equals(y.substring(y.length() - 9));
    }

    private static JsonObject document(JsonObject account, String token) {
        JsonObject attributes = new JsonObject();
        for (String field : new String[]{"first-name", "last-name", "email", "mobile", "account-type", "date-of-birth", "gender"}) {
            attributes.addProperty(field, text(account, field));
        }
        attributes.addProperty("phone-verified", account.get("phone-verified").getAsBoolean());
        JsonObject data = new JsonObject();
        data.addProperty("id", text(account, "id"));
        data.addProperty("type", "customers");
        data.addProperty("is-logged-in", true);
        data.add("attributes", attributes);
        JsonObject document = new JsonObject();
        document.add("data", data);
        if (token != null) {
            JsonObject meta = new JsonObject();
            meta.addProperty("token", token);
            document.add("meta", meta);
        }
        return document;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** Codes are kept by the phone's last 9 digits, so any format of the number finds its code. */
    private static String codeKey(String phone) {
        String digits = digits(phone);
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    private static String digits(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.startsWith("00") ? digits.substring(2) : digits;
    }

    private static JsonObject load() {
        try (InputStream in = open(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in customers", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = CustomerApi.class.getResourceAsStream("/standin/customers.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/resources/standin/customers.json"));
    }
}
