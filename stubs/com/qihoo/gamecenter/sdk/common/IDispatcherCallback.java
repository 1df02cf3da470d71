package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the 360 SDK's reply callback: the reply is a JSON text.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
