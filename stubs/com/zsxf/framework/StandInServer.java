// Stand-in for the maker's closed app backend (config, ad placements, sign-in, billing, feedback),
// which can't be had here. It answers in process: config rows, ad placements and the product
// catalogue come from stand-in-data.json beside this file; signed-in users, orders and feedback
// live in memory. Billing answers unpaid: orders are created, no payment ever completes, and only
// grantMembership, which no app code calls, makes a user a member.
package com.zsxf.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInServer {

    private static JsonObject data;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private static final List<String> feedback = new ArrayList<>();

    private StandInServer() {
    }

    /**
     * Back to the data file, with no users, orders or feedback.
     */
    public static synchronized void reset() {
        data = null;
        users.clear();
        orders.clear();
        feedback.clear();
    }

    public static synchronized JsonObject data() {
        if (data == null) {
            try (InputStreamReader reader = new InputStreamReader(
                    StandInServer.class.getResourceAsStream("stand-in-data.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in-data.json", e);
            }
        }
        return data;
    }

    /**
     * Delivers a response on the main thread, as the HTTP client does.
     */
    public static void answer(StringCallback callback, String response) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response, 0));
    }

    public static String ok(String key, JsonElement value) {
        JsonObject json = status("0", "success");
        json.add(key, value);
        return json.toString();
    }

    public static String fail(String code, String msg) {
        return status(code, msg).toString();
    }

    private static JsonObject status(String code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    /**
     * The rows for a keyword; a JSON null in the data file answers with no data list at all.
     */
    public static synchronized JsonElement configRows(String keyword) {
        JsonElement rows = data().getAsJsonObject("config").get(keyword);
        return rows == null ? new JsonArray() : rows;
    }

    public static synchronized String signIn(String userName) {
        String token = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("userName", userName);
        user.addProperty("userType", "0");
        user.addProperty("endDate", "");
        user.addProperty("avatar", "");
        users.put(token, user);
        return token;
    }

    public static synchronized JsonObject user(String token) {
        return token == null ? null : users.get(token);
    }

    public static synchronized boolean logOff(String token) {
        return token != null && users.remove(token) != null;
    }

    /**
     * Test use only: makes the user a member until endDate ("yyyy-MM-dd HH:mm:ss").
     */
    public static synchronized void grantMembership(String token, String endDate) {
        JsonObject user = users.get(token);
        user.addProperty("userType", "1");
        user.addProperty("endDate", endDate);
    }

    public static synchronized JsonObject product(String productId) {
        for (JsonElement product : data().getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    public static synchronized JsonObject createOrder(String token, String productId, int payType) {
        JsonObject order = new JsonObject();
        String prepayId = UUID.randomUUID().toString();
        order.addProperty("outTradeNo", "LD" + System.currentTimeMillis() + orders.size());
        order.addProperty("prepayid", prepayId);
        order.addProperty("productId", productId);
        order.addProperty("payType", payType);
        order.addProperty("token", token);
        order.addProperty("status", "unpaid");
        order.addProperty("mwebUrl", "");
        order.addProperty("payDomain", "");
        orders.put(prepayId, order);
        return order;
    }

    public static synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /**
     * A payment attempt: the stand-in has no payment service behind it, so the order stays unpaid.
     */
    public static synchronized boolean pay(String prepayId) {
        JsonObject order = orders.get(prepayId);
        return order != null && "paid".equals(order.get("status").getAsString());
    }

    public static synchronized JsonArray paidOrders() {
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders.values()) {
            if ("paid".equals(order.get("status").getAsString())) {
                rows.add(order);
            }
        }
        return rows;
    }

    public static synchronized void addFeedback(String content) {
        feedback.add(content);
    }

    public static synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }
}
