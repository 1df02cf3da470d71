package org.haxe.lime;

import java.util.Arrays;

/**
 * Stand-in for Lime's handle of a Haxe object: a call prints the method's name and arguments,
 * so a run shows what reached the game.
 */
public class HaxeObject {

	public Object call(String name, Object[] args) {
		System.out.println("game <- " + name + Arrays.toString(args));
		return null;
	}
}
