package app.picker;

import android.widget.EditText;

/**
 * A number input: the text typed in its field, handed as an int to a SelectionListener (see
 * app.support.ActionRunnable).
 */
public final class Selector {
    public final EditText field;

    public interface SelectionListener {
        void onSelected(int value);
    }

    public Selector(EditText field) {
        this.field = field;
    }

    public final String getInput() {
        // Raw text, possibly empty or not a number; turning it into an int is up to the caller.
        return field.getText().toString();
    }
}
