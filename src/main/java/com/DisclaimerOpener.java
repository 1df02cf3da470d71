/*
 * Opens the disclaimer page in an in-app view on the game activity; Test.Disclaimer posts it to
 * the UI thread.
 */
package com;

import com.autothink.comfirm.AUTOTHINK;

import org.haxe.lime.GameActivity;

final class DisclaimerOpener implements Runnable {
  @Override
  public final void run() {
    AUTOTHINK.OpenUrlInView(GameActivity.getInstance(), "http://service.publisher.example/disclaimer.jsp");
  }
}
