/* Stand-in for the game's native library megjb: empty, so that System.loadLibrary("megjb") finds it. */
