package com.jallatro.sdk;

import org.haxe.lime.HaxeObject;

/**
 * The game's side of a payment: a call named PAY_RESULT reaches the Haxe method that the
 * payment named for its result.
 */
public final class GameCallbacks {

	public static final String PAY_RESULT = "payResult";

	private final HaxeObject callback;
	private final String payResultMethod;

	public GameCallbacks(HaxeObject callback, String payResultMethod) {
		this.callback = callback;
		this.payResultMethod = payResultMethod;
	}

	public void call(String name, Object[] args) {
		callback.call(PAY_RESULT.equals(name) ? payResultMethod : name, args);
	}
}
