/*
 * Application subclass that loads a native library before the wrapper's own setup runs, then
 * initializes the Matrix SDK with this application.
 */
package com.jallatro.lddogfighter.qihu;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
	
	
	@Override
    public void onCreate() {
        System.loadLibrary("megjb");
        super.onCreate();

        Matrix.initInApplication(this);
    }
	
}
