package com.telrorix.testdex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase the store reports: productName holds its JSON and productId its signature (both go
 * to the server for checking), value is the SKU, category the item type, token the purchase token.
 */
public final class Product {
    final String category;
    final String productName;
    final String productId;
    final String value;
    final String token;

    /** Malformed json throws JSONException. */
    Product(String category, String json, String signature) throws JSONException {
        this.category = category;
        this.productName = json;
        this.productId = signature;
        JSONObject o = new JSONObject(json);
        this.value = o.optString("productId");
        this.token = o.optString("purchaseToken");
    }
}
