/*
 * Starts the confirmation activity from the game activity; Test.RealName posts it to the UI
 * thread.
 */
package com;

import com.autothink.comfirm.AUTOTHINK;

import org.haxe.lime.GameActivity;

final class EnterConfirmRunnable  implements Runnable {
  @Override
  public final void run() {
    AUTOTHINK.EnterComfirmActvity(GameActivity.getInstance());
  }
}
