package com;

import android.widget.Toast;

import org.haxe.lime.GameActivity;

/**
 * Posted to the UI thread by Test.showToast2; shows a short "coming soon" toast.
 */
final class SecondToastRunnable implements Runnable {
  @Override
  public final void run() {
    Toast.makeText(GameActivity.getContext(), "敬请期待！", Toast.LENGTH_SHORT).show();
  }
}
