/*
 * The stand-in for the depository bank's web pages (see StandInServer). An endpoint that moves
 * money or opens the account records a pending operation and answers the form the app posts in
 * its WebView (AuthData); the POST of that form to /depository/form carries the operation out and
 * redirects to the callback URL that HtmlPostActivity watches.
 */
package com.obnenia.zhaoyun.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnenia.zhaoyun.server.StandInServer.Failure;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Depository {

    /** Carries out a pending operation when its form arrives; returns the callback URL. */
    public interface Operation {
        String run() throws Failure;
    }

    static final String CALLBACK = "/huanxun/callback/web/";
    static final String MERCHANT = "M0001";

    private final StandInServer server;
    private final Map<String, Operation> pending = new HashMap<>();
    private final Map<String, String> signs = new HashMap<>();

    Depository(StandInServer server) {
        this.server = server;
        server.page("/depository/form", form -> {
            String request = form.get("request");
            Operation operation = request == null ? null : pending.get(request);
            if (operation == null || !MERCHANT.equals(form.get("merchantID"))
                    || !signs.get(request).equals(form.get("sign"))) {
                throw new Failure("请求无效或已处理");
            }
            pending.remove(request);
            return "redirect:" + operation.run();
        });
    }

    /** Records the operation and returns the form the app posts (AuthData's fields). */
    public Map<String, String> pending(String operationType, Operation operation) {
        String request = UUID.randomUUID().toString().replace("-", "");
        String sign = Integer.toHexString((MERCHANT + request + operationType).hashCode());
        pending.put(request, operation);
        signs.put(request, sign);
        Map<String, String> form = new HashMap<>();
        form.put("postUrl", server.baseUrl() + "/depository/form");
        form.put("merchantID", MERCHANT);
        form.put("merchantId", MERCHANT);
        form.put("sign", sign);
        form.put("request", request);
        form.put("operationType", operationType);
        return form;
    }

    /** A callback URL such as .../huanxun/callback/web/register. */
    public String callback(String name) {
        return server.baseUrl() + CALLBACK + name;
    }

    /**
     * The callback for buy, recharge and withdraw: its last path segment is URL-safe Base64 of
     * {"url": the label from the app's encodedDirective, "data": data}.
     */
    public String transferCallback(String encodedDirective, Map<String, Object> data) {
        String directive = new String(Base64.getUrlDecoder().decode(encodedDirective), StandardCharsets.UTF_8);
        JsonObject result = new JsonObject();
        result.addProperty("url", new Gson().fromJson(directive, JsonObject.class).get("url").getAsString());
        result.add("data", new Gson().toJsonTree(data));
        return callback("transfer/") + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(result.toString().getBytes(StandardCharsets.UTF_8));
    }
}
