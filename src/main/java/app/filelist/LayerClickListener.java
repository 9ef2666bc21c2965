/*
 * Handles taps on the map-layers screen, with the integer given at construction choosing what a
 * tap does. It can open a dialog for adding a tile URL, show help for the current pager page,
 * close the screen, or launch a file picker. The pickers use the KML and MBTiles launchers that
 * the owning fragment registered. When storage permission is missing, a picker tap only asks for
 * that permission.
 */
package app.filelist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabelor.mgrsutmmappro.R;

import app.dialog.ActionClickListener;
import app.dialog.BaseDialog;
import app.permissions.PermissionHelper;

public final class LayerClickListener implements View.OnClickListener {
  public final MapLayersFragment owner;
  /**
   * 0 opens the add-URL dialog, 1 shows help, 2 dismisses, and 3 picks a KML file; every other
   * value, negatives included, falls to the default branch and picks an MBTiles file.
   */
  public final int action;

  public LayerClickListener(MapLayersFragment owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override public final void onClick(View v) {
    switch (action) {
      case 0: {
        // Dialog asking for a custom tile URL
        BaseDialog dialog = new BaseDialog(owner.requireContext());
        dialog.setTitle(owner.getString(R.string.add_tile_url));
        dialog.setInput(null, owner.getString(R.string.name));
        dialog.extraInput.setVisibility(View.VISIBLE);
        dialog.extraInput.setText("");
        dialog.extraInput.setHint("https://xxxxxx.com/{z}/{y}/{x}");
        // Confirming hands the dialog and fragment to ActionClickListener with code 9; this class
        // does nothing more with the entered text.
        dialog.positiveButton.setOnClickListener(new ActionClickListener(9, dialog, owner));
        dialog.show();
        return;
      }
      case 1: {
        // Help depends on the visible page: page 0 shows an info dialog, pages 1 and 2 open a web
        // page through an ACTION_VIEW intent, and any other page does nothing.
        int currentItem = owner.getBinding().pager.getCurrentItem();
        if (currentItem != 0) {
          Intent intent;
          if (currentItem != 1) {
            if (currentItem != 2) {
              return;
            }
            intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://wiki.openstreetmap.org/wiki/MBTiles"));
          } else {
            intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://tr.wikipedia.org/wiki/KML"));
          }
          owner.startActivity(intent);
        } else {
          BaseDialog dialog = new BaseDialog(owner.requireContext());
          dialog.setMessage(owner.getString(R.string.maps_info));
          dialog.show();
        }
        return;
      }
      case 2:
        owner.dismiss();
        return;
      case 3:
        // If permission is missing, only the request is made; the picker is not launched
        // afterwards, so the user must tap again once access is granted.
        if (PermissionHelper.hasStoragePermission(owner.requireActivity())) {
          owner.kmlPicker.launch(Intent.createChooser(new Intent().setType("*/*")
              .setAction("android.intent.action.GET_CONTENT"), ""));
        } else {
          PermissionHelper.requestStoragePermission(owner.requireActivity());
        }
        return;
      default:
        if (PermissionHelper.hasStoragePermission(owner.requireActivity())) {
          owner.mbtilesPicker.launch(Intent.createChooser(new Intent().setType("*/*")
              .setAction("android.intent.action.GET_CONTENT"), ""));
        } else {
          PermissionHelper.requestStoragePermission(owner.requireActivity());
        }
    }
  }
}
