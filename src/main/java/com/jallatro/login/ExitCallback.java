/*
 * Callback for the exit dialog. Cancelling does nothing, while confirming finishes the session's
 * activity and then ends the process with System.exit(0).
 */
package com.jallatro.login;

import cn.cmgame.billing.api.GameInterface;

final class ExitCallback implements GameInterface.GameExitCallback {

	final LoginController session;
	
	ExitCallback (LoginController session) {
		this.session = session;
	}

	@Override
	public final void onCancelExit() {
	}

	@Override
	public final void onConfirmExit() {
		session.activity.finish();
	    System.exit (0);
	}
}
