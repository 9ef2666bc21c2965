package app.listener;

import android.app.Activity;
import android.view.View;

/** The exit prompt's confirm button: closes the activity. */
public final class ExitClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ExitClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() ends this activity only; the activities beneath it stay.
        activity.finish();
    }
}
