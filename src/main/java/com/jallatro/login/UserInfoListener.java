package com.jallatro.login;

/**
 * Told of the user info fetched from the game's server; info is null when the fetch failed.
 */
interface UserInfoListener {
	void onUserInfoResult(UserInfo info);
}
