/*
 * A completion callback whose onComplete does nothing, for callers that require one.
 */
package app.dialog;

import app.common.CompletionCallback;

	public final class NoOpCallback implements CompletionCallback {
		@Override
		public final void onComplete() { }
	}
