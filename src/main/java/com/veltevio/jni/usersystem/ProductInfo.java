/*
 * Parses an engine JSON object that must hold an item object and a role object. A missing nested
 * object throws JSONException, while a missing inner key falls back to 0 or an empty string.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the player buys, and the role that buys it, as the engine passes them.
 */
public class ProductInfo implements UserSystemConfig {
	public ItemInfo itemInfo;
	public RoleInfo roleInfo;

	public static class ItemInfo {
		public int amount;
		public String orderID;
	}

	public ProductInfo(JSONObject json) throws JSONException {
		JSONObject item = json.getJSONObject(KEY_ITEM_INFO);
		itemInfo = new ItemInfo();
		itemInfo.amount = item.optInt(KEY_AMOUNT);
		itemInfo.orderID = item.optString(KEY_ORDER_ID);
		roleInfo = new RoleInfo(json.getJSONObject(KEY_ROLE_INFO));
	}
}
