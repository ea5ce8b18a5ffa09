/*
 * Copies seven fields with opt getters, so a missing key gives an empty string or 0 and the
 * constructor never throws.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONObject;

/**
 * The player's role, as the engine passes it.
 */
public class RoleInfo implements UserSystemConfig {
	public String roleID;
	public String roleName;
	public int roleLevel;
	public int zoneID;
	public String zoneName;
	public int serverID;
	public String token;

	public RoleInfo(JSONObject json) {
		roleID = json.optString(KEY_ROLE_ID);
		roleName = json.optString(KEY_ROLE_NAME);
		// optInt also converts numeric strings, so "12" becomes 12; a non-numeric value gives 0.
		roleLevel = json.optInt(KEY_ROLE_LEVEL);
		zoneID = json.optInt(KEY_ZONE_ID);
		zoneName = json.optString(KEY_ZONE_NAME);
		serverID = json.optInt(KEY_SERVER_ID);
		token = json.optString(KEY_TOKEN_KEY);
	}
}
