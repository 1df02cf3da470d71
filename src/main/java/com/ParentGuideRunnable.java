/*
 * Opens the parent guide page in an in-app view on the game activity; Test.Jiazhang posts it to
 * the UI thread.
 */
package com;

import com.autothink.comfirm.AUTOTHINK;

import org.haxe.lime.GameActivity;

final class ParentGuideRunnable implements Runnable {
  @Override
  public final void run() {
    AUTOTHINK.OpenUrlInView(GameActivity.getInstance(), "http://service.publisher.example/jiazhang.jsp");
  }
}
