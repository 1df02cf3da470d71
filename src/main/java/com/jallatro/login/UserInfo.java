/*
 * Built from the server's JSON reply; absent fields become empty strings through optString, so a
 * user without an id is invalid.
 */
package com.jallatro.login;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The 360 user as the game's server describes it.
 */
final class UserInfo {

	final String id;
	final String name;

	UserInfo(JSONObject json) {
		this.id = json.optString("id");
		this.name = json.optString("name");
	}

	boolean isValid() {
		return !TextUtils.isEmpty(id);
	}

	@Override
	public String toString() {
		return "UserInfo{id=" + id + ", name=" + name + "}";
	}
}
