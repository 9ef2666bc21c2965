/*
 * Handles taps on the list screen's header controls, and menuType, fixed at construction, chooses
 * the response. 0 closes the fragment, 1 opens a dialog for naming a new work layer, and every
 * other value opens a popup anchored to the tapped view. Each popup entry gets a
 * MenuItemClickListener holding the same fragment and its own action number, so the chosen entry's
 * work runs there and not here.
 */
package app.itemlist;

import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.drabelor.mgrsutmmappro.R;

import app.dialog.ActionClickListener;
import app.dialog.BaseDialog;

public final class MenuClickListener implements View.OnClickListener {
    public final ListFragment fragment;

    public MenuClickListener(ListFragment fragment, int menuType) {
        this.menuType = menuType;
        this.fragment = fragment;
    }

    /**
     * Read on each click, so one listener instance always opens the same menu.
     */
    public final int menuType;

    @Override
    public final void onClick(View view) {
        switch(this.menuType) {
            case 0:
                ListFragment fragment = this.fragment;
                fragment.dismiss();
                return;
            case 1:
                ListFragment fragment1 = this.fragment;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the tap arrives.
                BaseDialog baseDialog = new BaseDialog(fragment1.requireContext());
                baseDialog.setTitle(fragment1.getString(R.string.create_work_layer));
                baseDialog.setInput(null,
                        fragment1.getString(R.string.name));
                // The positive button gets action code 4 with both the dialog and the fragment,
                // and it is wired before show() so it responds from the first display.
                baseDialog.positiveButton.setOnClickListener(
                        new ActionClickListener(4, baseDialog, fragment1));
                baseDialog.show();
                return;
            case 2:
                ListFragment fragment3 = this.fragment;
                PopupMenu  popupMenu = new PopupMenu(fragment3.requireActivity(), view);
                // setForceShowIcon exists only from API 29 (Q); on older devices the popup shows
                // its entries without their icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true);
                }

                Menu menu = popupMenu.getMenu();

                // Entries appear in the order they are added: delete (action 1), then KML export
                // (action 2).
                MenuItemClickListener clickListener = new MenuItemClickListener(fragment3, 1);
                menu.add(R.string.delete)
                        .setIcon(R.drawable.ic_delete)
                        .setOnMenuItemClickListener(clickListener);

                clickListener = new MenuItemClickListener(fragment3, 2);
                // The label is the "export as" string with "(KML)" appended directly, with no
                // space added between them.
                menu.add(
                         fragment3.getString(R.string.export_as) + "(KML)")
                        .setIcon(R.drawable.ic_kml)
                        .setOnMenuItemClickListener(clickListener);
                popupMenu.show();
                return;
            case 3:
                ListFragment fragment4 = this.fragment;
                // The three-argument constructor takes the popup's gravity against the anchor as
                // its last argument; this menu offers only delete (action 3).
                PopupMenu  popupMenu2 = new PopupMenu(fragment4.requireActivity(), view, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu2.setForceShowIcon(true);
                }

                Menu menu2 = popupMenu2.getMenu();
                MenuItemClickListener clickListener2 = new MenuItemClickListener(fragment4, 3);
                menu2.add(R.string.delete)
                        .setIcon(R.drawable.ic_delete)
                        .setOnMenuItemClickListener(clickListener2);
                popupMenu2.show();
                return;
            case 4:
                ListFragment fragment5 = this.fragment;
                PopupMenu  popupMenu3 = new PopupMenu(fragment5.requireActivity(), view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu3.setForceShowIcon(true);
                }

                Menu menu3 = popupMenu3.getMenu();
                // Delete here is action 0; MenuItemClickListener action numbers are independent of
                // menuType.
                MenuItemClickListener clickListener3 = new MenuItemClickListener(fragment5, 0);
                menu3.add(R.string.delete)
                        .setIcon(R.drawable.ic_delete)
                        .setOnMenuItemClickListener(clickListener3);
                popupMenu3.show();
                return;
            case 5:
                ListFragment fragment6 = this.fragment;
                // This branch gets its context from getContext() instead of requireActivity().
                PopupMenu  popupMenu4 = new PopupMenu(fragment6.getContext(), view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu4.setForceShowIcon(true);
                }

                Menu menu4 = popupMenu4.getMenu();
                // Delete is action 4 and the KML export added below is action 5.
                MenuItemClickListener clickListener4 = new MenuItemClickListener(fragment6, 4);
                menu4.add(R.string.delete)
                        .setIcon(R.drawable.ic_delete)
                        .setOnMenuItemClickListener(clickListener4);

                clickListener4 = new MenuItemClickListener(fragment6, 5);
                popupMenu4.getMenu().add(
                        fragment6.getString(R.string.export_as) + "(KML)")
                        .setIcon(R.drawable.ic_kml)
                        .setOnMenuItemClickListener(clickListener4);
                popupMenu4.show();
                return;
            default:
                ListFragment fragment7 = this.fragment;
                // The largest menu, also built with the gravity argument: delete (6), create route
                // (7), KML export (8) and CSV export (9), in that order.
                PopupMenu  popupMenu5 = new PopupMenu(fragment7.requireActivity(), view, 2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu5.setForceShowIcon(true);
                }

                Menu menu5 = popupMenu5.getMenu();
                MenuItemClickListener clickListener5 = new MenuItemClickListener(fragment7, 6);
                menu5.add(R.string.delete)
                        .setIcon(R.drawable.ic_delete)
                        .setOnMenuItemClickListener(clickListener5);

                clickListener5 = new MenuItemClickListener(fragment7, 7);
                menu5.add(R.string.create_route)
                        .setIcon(R.drawable.ic_polyline_mini)
                        .setOnMenuItemClickListener(clickListener5);

                clickListener5 = new MenuItemClickListener(fragment7, 8);
                menu5.add(
                                fragment7.getString(R.string.export_as) + "(KML)")
                        .setIcon(R.drawable.ic_kml)
                        .setOnMenuItemClickListener(clickListener5);

                clickListener5 = new MenuItemClickListener(fragment7, 9);
                menu5.add(
                                fragment7.getString(R.string.export_as) + "(CSV)")
                        .setIcon(R.drawable.csv)
                        .setOnMenuItemClickListener(clickListener5);
                popupMenu5.show();
                return;
        }
    }
}
