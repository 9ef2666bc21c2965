/*
 * Shows a notice that must be accepted before an action proceeds. If the stored isneedconfirmed
 * flag is already true, the listener runs at once from the constructor. Otherwise a non-cancelable
 * dialog is shown; its positive button sets the flag, dismisses the dialog and runs the listener.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.drabelor.mgrsutmmappro.R;

import app.settings.SettingsFragment;

public final class NeedsConfirmDialog {
	public final Activity activity;

	public interface ConfirmListener {
		void onConfirmed();
	}

	public NeedsConfirmDialog(Activity act, ConfirmListener listener) {
		Intrinsics.checkNotNullParameter(act, "act");
		this.activity = act;
		SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
		Boolean confirmed = sharedPreferences != null ? Boolean.valueOf(sharedPreferences.getBoolean("isneedconfirmed", false)) : null;
		// Fails when SettingsFragment.Companion.getPrefs() is not yet initialised, so prefs must be set up before
		// this dialog is constructed.
		Intrinsics.checkNotNull(confirmed);
		// The listener runs synchronously inside the constructor here, before the caller gets the
		// instance.
		if (confirmed.booleanValue()) {
			listener.onConfirmed();
			return;
		}
		BaseDialog baseDialog = new BaseDialog(act);
		View content = baseDialog.dialog.getLayoutInflater().inflate(R.layout.dialog_needs, null);
		Intrinsics.checkNotNullExpressionValue(content, "dialog.layoutInflater.inflate(id, null)");
		baseDialog.setContentView(content);
		// Back presses and outside taps can't close the dialog, so one of its buttons must be
		// used.
		baseDialog.dialog.setCancelable(false);
		View privacyLink = baseDialog.findView(R.id.tvPriPol);
		if (privacyLink != null) {
			privacyLink.setOnClickListener(new ConsentButtonListener(this, 0));
		}
		baseDialog.positiveButton.setOnClickListener(new ActionClickListener(0, baseDialog, listener));
		baseDialog.negativeButton.setOnClickListener(new ConsentButtonListener(this, 1));
		baseDialog.show();
	}
}
