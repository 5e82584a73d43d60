/*
 * Parses a product-details JSON string into fields and keeps the raw JSON, which toString prints.
 * optString gives a default value instead of throwing for absent keys, while malformed JSON makes
 * the constructor throw JSONException.
 */
package com.telrorix.testdex;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails
{
    String source;
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;
    
    public SkuDetails(final String source, final String json) throws JSONException {
        this.source = source;
        this.json = json;
        final JSONObject jsonObject = new JSONObject(this.json);
        this.productId = jsonObject.optString("productId");
        this.type = jsonObject.optString("type");
        this.price = jsonObject.optString("price");
        this.title = jsonObject.optString("title");
        this.description = jsonObject.optString("description");
    }
    
    @Override
    public final String toString() {
        return "SkuDetails:" + this.json;
    }
}
