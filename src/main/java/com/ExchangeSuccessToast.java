/*
 * Shows a fixed short toast; Test.showToastSuccess posts it to the UI thread, where toasts are
 * created.
 */
package com;

import android.widget.Toast;

import org.haxe.lime.GameActivity;

final class ExchangeSuccessToast implements Runnable {
  @Override
  public final void run() {
    Toast.makeText(GameActivity.getContext(), "兑换成功！", Toast.LENGTH_SHORT).show();
  }
}
