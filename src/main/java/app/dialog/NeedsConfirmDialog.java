package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.drabelor.mgrsutmmappro.R;

import app.settings.SettingsFragment;

/**
 * Shows a one-time consent dialog; once isneedconfirmed is set, the constructor calls the listener
 * at once and builds no UI.
 */
public final class NeedsConfirmDialog {
	public final Activity activity;

	public interface ConfirmListener {
		void onConfirmed();
	}

	public NeedsConfirmDialog(Activity act, ConfirmListener listener) {
		Intrinsics.checkNotNullParameter(act, "act");
		this.activity = act;
		SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
		Boolean valueOf = sharedPreferences != null ? Boolean.valueOf(sharedPreferences.getBoolean("isneedconfirmed", false)) : null;
		// Fails when SettingsFragment.Companion.getPrefs() is not yet initialised, so prefs must be set up before
		// this dialog is constructed.
		Intrinsics.checkNotNull(valueOf);
		if (valueOf.booleanValue()) {
			listener.onConfirmed();
			return;
		}
		BaseDialog baseDialog = new BaseDialog(act);
		View inflate = baseDialog.dialog.getLayoutInflater().inflate(R.layout.dialog_needs, null);
		Intrinsics.checkNotNullExpressionValue(inflate, "dialog.layoutInflater.inflate(id, null)");
		baseDialog.setContentView(inflate);
		// Not cancelable, so the dialog can only be closed through its buttons.
		baseDialog.dialog.setCancelable(false);
		View b = baseDialog.findView(R.id.tvPriPol);
		if (b != null) {
			b.setOnClickListener(new ButtonClickListener(this, 0));
		}
		baseDialog.positiveButton.setOnClickListener(new ActionClickListener(0, baseDialog, listener));
		baseDialog.negativeButton.setOnClickListener(new ButtonClickListener(this, 1));
		baseDialog.show();
	}
}
