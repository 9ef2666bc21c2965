/*
 * Shows a dialog whose inflated dialog_options layout hosts the fragment given to the constructor:
 * onCreateView inflates the layout, then onViewCreated places the fragment in its
 * fragmentContainer.
 */
package app.mapui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;


import com.drabelor.mgrsutmmappro.R;

public final class OptionsDialogFragment extends AppCompatDialogFragment {
    public final Fragment contentFragment;

    public OptionsDialogFragment(SettingsFragment settingsFragment) {
        this.contentFragment = settingsFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The child fragment manager ties the hosted fragment to this dialog, and onViewCreated
        // runs after onCreateView, so the container view already exists when the fragment is
        // added.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the content fragment to the container and commits the transaction
        transaction.add(R.id.fragmentContainer, this.contentFragment, null);
        transaction.commit();
    }

    public final boolean r0() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_options, viewGroup, false);
    }
}
