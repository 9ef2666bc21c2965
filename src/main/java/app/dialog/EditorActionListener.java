package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final MapFragment host;

    public EditorActionListener(MapFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// 3 is EditorInfo.IME_ACTION_SEARCH
		switch (this.kind) {
			case 0: {
				MapFragment fragment = this.host;
				ve.g_2<Object>[] delegatedProperties = MapFragment.properties;
				qe.h_2.f(fragment, "this$0");
				// Only the search IME action triggers the button; other actions return false so
				// the default handling still applies.
				if (actionId != 3) {
					return false;
				}
				// callOnClick reuses the button's handler, so the keyboard and the button share
				// one code path.
				fragment.getBinding().btnGoCoord.callOnClick();
				return true;
			}
			case 1: {
				MapFragment fragment2 = this.host;
				ve.g_2<Object>[] delegatedProperties2 = MapFragment.properties;
				qe.h_2.f(fragment2, "this$0");
				if (actionId != 3) {
					return false;
				}
				fragment2.getBinding().btnGoOffset.callOnClick();
				return true;
			}
			default: {
				MapFragment fragment3 = this.host;
				ve.g_2<Object>[] delegatedProperties3 = MapFragment.properties;
				qe.h_2.f(fragment3, "this$0");
				if (actionId != 3) {
					return false;
				}
				fragment3.getBinding().btnSearchAddress.callOnClick();
				return true;
			}
		}
    }
}
