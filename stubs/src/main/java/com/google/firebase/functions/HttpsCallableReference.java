// Stand-in for Firebase Functions: "verifyproduct" asks the Play stand-in.
package com.google.firebase.functions;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) { this.name = name; }

    /**
     * Answers locally and at once, knowing only verifyproduct; Firebase runs the named function on
     * its servers.
     */
    public Task<HttpsCallableResult> call(Object data) {
        if (!name.equals("verifyproduct")) return Tasks.forException(new IllegalStateException("NOT_FOUND: " + name));
        JSONArray products = ((JSONObject) data).optJSONArray("products");
        ArrayList<Map<String, Object>> answer = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            Map<String, Object> status = new HashMap<>();
            status.put("status", BillingClient.holds(product.optString("sku_id"), product.optString("purchase_token")) ? 200 : 404);
            status.put("test_purchase", false);
            answer.add(status);
        }
        return Tasks.forResult(new HttpsCallableResult(answer));
    }
}
