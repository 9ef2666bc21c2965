package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import com.drabelor.mgrsutmmappro.R;

import java.util.Arrays;
import java.util.List;

import app.bindings.FragmentSearchDialogBinding;
import app.bindings.FragmentSearchDialogBindingImpl;

/**
 * The go-to / search panel opened from the map screen's search button: go to a typed coordinate in
 * the chosen format, move by a distance and bearing, or search an address.
 */
public final class SearchDialogFragment extends DialogFragment {

    private FragmentSearchDialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        binding = new FragmentSearchDialogBindingImpl(null, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The spinner shows the format names; the key at the same position picks the parser.
        List<String> entryValues = Arrays.asList(getResources().getStringArray(R.array.coordinateFormats_val));
        binding.spinnerType.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.coordinateFormats)));
        binding.btnFirst.setOnClickListener(new ActionClickListener(1, this, entryValues));
        binding.btnSecond.setOnClickListener(new MapButtonListener(this, 0));
        binding.btnFourth.setOnClickListener(new MapButtonListener(this, 1));
        binding.btnThird.setOnClickListener(new MapButtonListener(this, 2));
        binding.etFirst.setOnEditorActionListener(new EditorActionListener(this, 0));
        binding.etThird.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.etFourth.setOnEditorActionListener(new EditorActionListener(this, 2));
    }

    public final FragmentSearchDialogBinding getBinding() {
        return binding;
    }

    public final void closePanel() {
        dismiss();
    }
}
