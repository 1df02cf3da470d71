/*
 * Shows a fixed short toast; Test.showToastOfUnavalibleNetWork posts it to the UI thread for
 * display.
 */
package com;

import android.widget.Toast;

import org.haxe.lime.GameActivity;

final class NetworkUnavailableToast implements Runnable {
  @Override
  public final void run() {
    Toast.makeText(GameActivity.getContext(), "网络连接不可用！", Toast.LENGTH_SHORT).show();
  }
}
