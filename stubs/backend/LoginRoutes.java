// Stand-in: the login calls of the operator's back end (see BackendServer), computed from the account state.
// Users are the account's customer plus the numbers registered here (login.users); one-time codes
// go to the phone (the server's messages) and wait in login.otps; a login opens a session
// (login.sessions, the token the app sends back as X-AUTH).
package backend;

import static backend.BackendServer.open;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LoginRoutes {
    private LoginRoutes() {}

    private static final String USERS = "api/v3/user-service/v4/[a-z]+/[a-z]+/mobile/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = "backend-session-key".getBytes(StandardCharsets.UTF_8);
    /** The issuer that the app's token reader accepts (Token.JWTTypeAdapter). */
    private static final String ISSUER = "circles";

    static void register() {
        // All open: the login's calls come before any session, and the user's own calls (profile,
        // device, logout) check the session themselves.
        // LoginApi.loginActionV4: what the number or e-mail must do to log in: a known number gets
        // a login code, a new one a registration code, an e-mail an e-mail code.
        open("POST", USERS + "users/login/action", LoginRoutes::actions);
        // LoginApi.submitOtp: sends a one-time code for the action; answers its auth id.
        open("POST", USERS + "otp", LoginRoutes::sendOtp);
        // LoginApi.authenticateUser: the codes entered; a right one opens a session.
        open("POST", USERS + "users/auth", LoginRoutes::authenticate);
        // LoginApi.registerUser: a new number, with its registration code, becomes a user.
        open("POST", "api/v3/user-service/v3/[a-z]+/[a-z]+/mobile/users/register/([0-9]+)::([0-9]+)", LoginRoutes::registerUser);
        // LoginApi.getUsers: the profile of the session's user.
        open("GET", USERS + "users", LoginRoutes::profile);
        // LoginApi.createUser: the device of the session's user, or a guest when there is none.
        open("POST", USERS + "users", LoginRoutes::device);
        // LoginApi.logout: the session the request carries ends.
        open("POST", "api/v3/user-service/v3/[a-z]+/[a-z]+/mobile/users/logout", LoginRoutes::logout);
    }

    static JsonObject login() {
        JsonObject account = BackendServer.account();
        if (!account.has("login")) account.add("login", new JsonObject());
        JsonObject login = account.getAsJsonObject("login");
        for (String key : new String[] {"otps", "sessions"}) if (!login.has(key)) login.add(key, new JsonObject());
        for (String key : new String[] {"users", "devices"}) if (!login.has(key)) login.add(key, new JsonArray());
        return login;
    }

    /** The answer the app's converters unwrap: the payload under "result". */
    static Reply result(JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("code", 0);
        out.add("result", payload);
        return Reply.ok(out);
    }

    /** An error the app's error mapper reads (result: code, title, message). */
    static Reply failure(int status, int code, String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("title", title);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("code", code);
        out.add("result", error);
        return Reply.status(status, out);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Digits without the trunk prefix: "0812-3456-7890" and "81234567890" are the same number. */
    static String national(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    static Iterable<JsonElement> users() {
        JsonArray all = new JsonArray();
        all.add(BackendServer.account().getAsJsonObject("customer"));
        all.addAll(login().getAsJsonArray("users"));
        return all;
    }

    static JsonObject userByPhone(String isd, String phone) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (national(str(u, "phone")).equals(national(phone)) && !national(phone).isEmpty()
                    && String.valueOf(str(u, "isd")).equals(isd)) return u;
        }
        return null;
    }

    static JsonObject userByEmail(String email) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (email != null && email.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    static JsonObject userByExternalId(String externalId) {
        for (JsonElement e : users()) {
            if (e.getAsJsonObject().get("external_id").getAsString().equals(externalId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user whose session the request carries (X-AUTH), or null. */
    static JsonObject sessionUser(Call call) {
        String token = call.header("X-AUTH");
        JsonObject sessions = login().getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) return null;
        return userByExternalId(sessions.get(token).getAsString());
    }

    static Reply actions(Call call) {
        JsonObject request = call.json();
        String email = str(request, "email");
        JsonObject action = new JsonObject();
        if (email != null) {
            action.addProperty("action", "EMAIL_OTP");
        } else if (national(str(request, "phone_no")).length() < 8) {
            return failure(400, 40001, "Invalid number", "Enter a valid mobile number.");
        } else if (userByPhone(str(request, "isd_code"), str(request, "phone_no")) != null) {
            action.addProperty("action", "LOGIN_OTP");
        } else {
            action.addProperty("action", "REGISTER_OTP");
            JsonObject metadata = new JsonObject();
            metadata.addProperty("message", "This number is new to us: the code creates your account.");
            action.add("metadata", metadata);
        }
        JsonArray list = new JsonArray();
        list.add(action);
        JsonObject out = new JsonObject();
        out.add("actions", list);
        return result(out);
    }

    static Reply sendOtp(Call call) {
        JsonObject request = call.json();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String authId = "auth-" + (login().getAsJsonObject("otps").size() + 1) + "-" + Integer.toHexString(RANDOM.nextInt());
        JsonObject pending = new JsonObject();
        pending.addProperty("code", code);
        pending.addProperty("request_type", str(request, "request_type"));
        pending.addProperty("isd", str(request, "isd_code"));
        pending.addProperty("phone", national(str(request, "phone_no")));
        pending.addProperty("email", str(request, "email"));
        pending.addProperty("device_id", str(request, "device_id"));
        login().getAsJsonObject("otps").add(authId, pending);
        String to = str(request, "email") != null ? str(request, "email") : "+" + str(request, "isd_code") + " " + national(str(request, "phone_no"));
        BackendServer.message("To " + to + ": " + code + " is your one-time code.");
        JsonObject auth = new JsonObject();
        auth.addProperty("auth_id", authId);
        return result(auth);
    }

    /** Checks an entered code against its pending one; a right code is used up. */
    static JsonObject redeem(JsonObject auth) {
        if (auth == null) return null;
        JsonObject otps = login().getAsJsonObject("otps");
        String authId = str(auth, "auth_id");
        if (authId == null || !otps.has(authId)) return null;
        JsonObject pending = otps.getAsJsonObject(authId);
        if (!pending.get("code").getAsString().equals(str(auth, "otp_code"))) return null;
        otps.remove(authId);
        return pending;
    }

    static Reply wrongCode() {
        return failure(400, 40002, "Wrong code", "The code you entered is not right. Check the message and try again.");
    }

    static Reply authenticate(Call call) {
        JsonObject request = call.json();
        JsonObject user;
        if (request.has("mobile_auth") && !request.get("mobile_auth").isJsonNull()) {
            JsonObject pending = redeem(request.getAsJsonObject("mobile_auth"));
            if (pending == null) return wrongCode();
            user = userByPhone(str(pending, "isd"), str(pending, "phone"));
        } else if (request.has("email_auth") && !request.get("email_auth").isJsonNull()) {
            JsonObject pending = redeem(request.getAsJsonObject("email_auth"));
            if (pending == null) return wrongCode();
            user = userByEmail(str(pending, "email"));
            if (user == null) return failure(400, 200104, "New e-mail", "No account uses this e-mail yet.");
        } else {
            return wrongCode();
        }
        if (user == null) return failure(400, 40004, "Unknown number", "No account uses this number.");
        return result(token(user, false));
    }

    static Reply registerUser(Call call) {
        JsonObject request = call.json();
        JsonObject pending = redeem(request.getAsJsonObject("mobile_auth"));
        if (pending == null) return wrongCode();
        String isd = call.group(1);
        String phone = national(call.group(2));
        if (!"REGISTER_WITH_OTP".equals(str(pending, "request_type")) || !phone.equals(str(pending, "phone"))) {
            return wrongCode();
        }
        if (userByPhone(isd, phone) != null) return failure(400, 40005, "Number in use", "This number has an account already.");
        JsonArray registered = login().getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "u-new-" + (registered.size() + 1));
        user.addProperty("external_id", "ext-new-" + (registered.size() + 1));
        user.addProperty("isd", isd);
        user.addProperty("phone", phone);
        user.addProperty("first_name", "");
        user.addProperty("last_name", "");
        user.addProperty("user_type", "NonCircles");
        registered.add(user);
        return result(token(user, true));
    }

    /** Opens a session for the user: a signed token (the issuer and external_id the app reads). */
    static JsonObject token(JsonObject user, boolean firstLogin) {
        JsonObject out = new JsonObject();
        out.addProperty("auth_token", session(user));
        out.addProperty("first_login", firstLogin);
        return out;
    }

    /** A new session of the user (by external_id; null: the customer): the token the app sends back. */
    public static String session(String externalId) {
        synchronized (BackendServer.class) {
            return session(externalId == null ? BackendServer.account().getAsJsonObject("customer") : userByExternalId(externalId));
        }
    }

    static String session(JsonObject user) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("sub", str(user, "user_id"));
        claims.addProperty("external_id", str(user, "external_id"));
        claims.addProperty("user_type", str(user, "user_type"));
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        claims.addProperty("jti", Integer.toHexString(RANDOM.nextInt()));
        String body = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            token = body + "." + b64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        login().getAsJsonObject("sessions").addProperty(token, str(user, "external_id"));
        return token;
    }

    /** The external_id of the user whose session the token is, or null when it opens none. */
    public static String sessionUser(String token) {
        synchronized (BackendServer.class) {
            JsonObject sessions = login().getAsJsonObject("sessions");
            return token != null && sessions.has(token) ? sessions.get(token).getAsString() : null;
        }
    }

    /** The profile (as GET users answers it) of the session's user, as JSON text; null without a session. */
    public static String profile(String token) {
        synchronized (BackendServer.class) {
            String externalId = sessionUser(token);
            return externalId == null ? null : profile(userByExternalId(externalId)).toString();
        }
    }

    /**
     * What a call answers before its route: without a session that this replacement opened, the
     * refusal that the app reads as a user no longer signed in (403); for another user than the
     * account's customer, a call of the account (not one of the user's own) finds no plan; else null
     * (the route answers).
     */
    static Reply refusal(Call call, boolean own) {
        JsonObject user = sessionUser(call);
        if (user == null) return failure(403, 40003, "Not signed in", "Log in again.");
        if (own || user == BackendServer.account().getAsJsonObject("customer")) return null;
        return failure(404, 40006, "No plan", "This number has no plan with us yet.");
    }

    static Reply profile(Call call) {
        JsonObject user = sessionUser(call);
        if (user == null) return failure(403, 40003, "Not signed in", "Log in again.");
        return result(profile(user));
    }

    static JsonObject profile(JsonObject user) {
        boolean telco = !"NonCircles".equalsIgnoreCase(str(user, "user_type")) && !"guest".equalsIgnoreCase(str(user, "user_type"));
        JsonObject out = new JsonObject();
        out.addProperty("external_id", str(user, "external_id"));
        out.addProperty("first_name", str(user, "first_name"));
        out.addProperty("last_name", str(user, "last_name"));
        out.addProperty("email", str(user, "email"));
        out.addProperty("email_confirmed", str(user, "email") != null);
        out.addProperty("phone_no", str(user, "phone"));
        out.addProperty("isd_code", str(user, "isd"));
        out.addProperty("phone_confirmed", str(user, "phone") != null);
        out.addProperty("user_type", str(user, "user_type"));
        out.addProperty("telco_user", telco);
        if (telco) {
            JsonObject info = new JsonObject();
            info.addProperty("isd_code", str(user, "isd"));
            info.addProperty("phone_no", str(user, "phone"));
            info.addProperty("status", str(user, "telco_status"));
            info.addProperty("customer_name", (str(user, "first_name") + " " + str(user, "last_name")).trim());
            JsonObject billing = new JsonObject();
            billing.addProperty("billing_account_number", str(user, "account_number"));
            billing.addProperty("service_instance_base_plan_name",
                    str(BackendServer.account().getAsJsonObject("plan"), "name"));
            info.add("circles_info", billing);
            out.add("telco_info", info);
        }
        JsonArray devices = new JsonArray();
        for (JsonElement e : login().getAsJsonArray("devices")) {
            if (str(user, "external_id").equals(str(e.getAsJsonObject(), "external_id"))) devices.add(e.getAsJsonObject().get("device"));
        }
        out.add("devices", devices);
        return out;
    }

    static Reply logout(Call call) {
        String token = call.header("X-AUTH");
        JsonObject sessions = login().getAsJsonObject("sessions");
        if (token == null || !sessions.has(token)) return failure(400, 40003, "Not signed in", "Log in again.");
        sessions.remove(token);
        return result(new JsonObject());
    }

    static Reply device(Call call) {
        JsonObject user = sessionUser(call);
        JsonObject token = new JsonObject();
        if (user != null) {
            token.addProperty("auth_token", call.header("X-AUTH"));
            token.addProperty("first_login", false);
        } else {
            JsonArray registered = login().getAsJsonArray("users");
            user = new JsonObject();
            user.addProperty("user_id", "u-guest-" + (registered.size() + 1));
            user.addProperty("external_id", "ext-guest-" + (registered.size() + 1));
            user.addProperty("first_name", "");
            user.addProperty("last_name", "");
            user.addProperty("user_type", "guest");
            registered.add(user);
            token = token(user, true);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("external_id", str(user, "external_id"));
        entry.add("device", call.json());
        login().getAsJsonArray("devices").add(entry);
        return result(token);
    }
}
