/*
 * Shows a full-screen dialog with three pager pages: map styles (0), KML files (1) and MBTiles
 * files (2). A bottom tab bar drives the pager, and page changes select the matching tab and
 * rewire the floating button for that page. The view binding is built lazily on the first
 * getBinding call, after the view exists. The constructor registers the two file-picker launchers
 * that LayerClickListener starts. The page chosen by containerId is opened 100 ms after the view
 * is set up.
 */
package app.filelist;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;
import com.drabelor.mgrsutmmappro.custom_view.StaticViewPager;
import com.drabelor.mgrsutmmappro.databinding.FragmentMapLayersBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import app.files.FileUtils;
import app.map.model.MapLayer;
import app.mapui.MapFragment;
import com.google.android.gms.maps.GoogleMap;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class MapLayersFragment extends DialogFragment {
  /**
   * Index of the pager page to open first; the same numbering as the tabs is used (0 maps, 1 KML,
   * 2 MBTiles).
   */
  public final int containerId;

  private FragmentMapLayersBinding binding;

  public final ActivityResultLauncher<Intent> kmlPicker;

  public final ActivityResultLauncher<Intent> mbtilesPicker;

  public MapLayersFragment(int containerId) {
    this.containerId = containerId;
    // Registration happens in the constructor because AndroidX requires it before the fragment is
    // created. The second argument of ImportResultCallback tells the KML launcher apart from the
    // MBTiles one.
    this.kmlPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportResultCallback(this, 0));
    this.mbtilesPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportResultCallback(this, 1));
  }

  public MapLayersFragment() {
    // The framework recreates fragments through the no-argument constructor; such instances open
    // on page 0.
    this(0);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_map_layers, container, false);
  }

  @Override public final void onStart() {
    super.onStart();
    Dialog d = getDialog();
    if (d != null) {
      Window window = d.getWindow();
      if (window != null) {
        // MATCH_PARENT both ways, so the dialog fills the screen; the transparent background lets
        // the layout draw its own.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
    d = getDialog();
    if (d != null) {
      Window window = d.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    }
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    FragmentActivity activity = requireActivity();
    // From Android 13 (TIRAMISU) on nothing is requested; below it a request with code 654 is sent
    // when read access is missing. The lists below are built straight away, before any answer
    // arrives.
    if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
      ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 654);
    }
    setupTileList();
    setupKmlList();
    setupMbtilesList();
    // Selecting a tab switches the pager page
    getBinding().tabBar.setOnTabSelected(tab -> {
      int id = tab.getId();
      // Tab ids map to pages as tab_maps→0, tab_kml→1, tab_mbtiles→2, matching onPageSelected; any
      // other id leaves the page unchanged.
      if (id != R.id.tab_kml) {
        if (id != R.id.tab_maps) {
          if (id == R.id.tab_mbtiles) {
            getBinding().pager.setCurrentItem(2);
          }
        } else {
          getBinding().pager.setCurrentItem(0);
        }
      } else {
        getBinding().pager.setCurrentItem(1);
      }
      return Unit.INSTANCE;
    });
    // Wires the buttons for page 0 before any page change has fired.
    setupMapsActions(this);
    getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public final void onPageSelected(int position) {
        View fab;
        LayerClickListener listener;
        // Keeps the tab bar in step with swipes and programmatic page changes.
        getBinding().tabBar.selectTabAt(position, true);
        if (position != 0) {
          if (position != 1) {
            if (position != 2) {
              return;
            }
            fab = getBinding().fab;
            listener = new LayerClickListener(MapLayersFragment.this, 4);
          } else {
            // Only the KML branch sets the fab visible; pages 0 and 2 leave visibility as it is.
            getBinding().fab.setVisibility(View.VISIBLE);
            fab = getBinding().fab;
            listener = new LayerClickListener(MapLayersFragment.this, 3);
          }
          fab.setOnClickListener(listener);
        } else {
          // Going back to page 0 restores the add-URL and info actions that pages 1 and 2
          // replaced.
          setupMapsActions(MapLayersFragment.this);
        }
      }

      @Override public final void onPageScrollStateChanged(int state) {}

      @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    });
    // Deferred by 100 ms on the main thread: opens the page the caller asked for (1 = KML files).
    new Handler(Looper.getMainLooper()).postDelayed(() -> getBinding().pager.setCurrentItem(containerId), 100L);
  }

  /**
   * Looks up each required view in a fixed order, storing the id being checked in missingId first,
   * so the exception names the first absent view. For example, with fab present and fabInfo
   * absent, the message names fabInfo. footer and llmmm are only checked for presence. The root
   * must be a LinearLayout or the cast throws. requireView throws if the view does not exist yet.
   */
  public static FragmentMapLayersBinding bindViews(Fragment fragment) {
    View rootView = fragment.requireView();
    int missingId = R.id.fab;
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
    if (fab != null) {
      missingId = R.id.fabInfo;
      FloatingActionButton fabInfo = ViewBindings.findChildViewById(rootView, R.id.fabInfo);
      if (fabInfo != null) {
        missingId = R.id.footer;
        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer) != null) {
          missingId = R.id.llmmm;
          if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llmmm) != null) {
            missingId = R.id.pager;
            StaticViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager != null) {
              missingId = R.id.rvKml;
              RecyclerView rvKml = ViewBindings.findChildViewById(rootView, R.id.rvKml);
              if (rvKml != null) {
                missingId = R.id.rvMaps;
                RecyclerView rvMaps = ViewBindings.findChildViewById(rootView, R.id.rvMaps);
                if (rvMaps != null) {
                  missingId = R.id.rvMbtiles;
                  RecyclerView rvMbtiles = ViewBindings.findChildViewById(rootView, R.id.rvMbtiles);
                  if (rvMbtiles != null) {
                    missingId = R.id.tabBar;
                    AnimatedBottomBar tabBar = ViewBindings.findChildViewById(rootView, R.id.tabBar);
                    if (tabBar != null) {
                      missingId = R.id.tvBack;
                      TextView tvBack = ViewBindings.findChildViewById(rootView, R.id.tvBack);
                      if (tvBack != null) {
                        LinearLayout root = (LinearLayout) rootView;
                        return new FragmentMapLayersBinding(fab, fabInfo, pager, rvKml, rvMaps, rvMbtiles, tabBar, tvBack);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
  }

  /**
   * Builds the binding on the first call and returns the cached one afterwards; callers must wait
   * until onCreateView has returned.
   */
  public final FragmentMapLayersBinding getBinding() {
    if (this.binding == null) {
      this.binding = bindViews(this);
    }
    return this.binding;
  }

  public final void setupTileList() {
    RecyclerView rvMaps = getBinding().rvMaps;
    rvMaps.setLayoutManager(new LinearLayoutManager(requireContext()));
    ArrayList<MapLayer> list = new MapStyles().buildMapStyles();
    // requireNonNull throws if MapFragment has no GoogleMap yet, so this screen must open only
    // after the map is ready.
    GoogleMap map = MapFragment.Companion.getGoogleMap();
    Objects.requireNonNull(map);
    rvMaps.setAdapter(new LayerFolderAdapter(list, this, map));
    // The back text dismisses the dialog (action 2).
    getBinding().tvBack.setOnClickListener(new LayerClickListener(this, 2));
  }

  public final void setupKmlList() {
    RecyclerView rvKml = getBinding().rvKml;
    rvKml.setLayoutManager(new LinearLayoutManager(requireContext()));
    FragmentActivity activity = requireActivity();
    // Files are read from the "kml" folder under the app's base folder.
    String path = App.Companion.getBaseFolder() + '/' + "kml" + '/';
    // The list stays empty without read access or when the folder is missing
    List result = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
      File folder = new File(path);
      if (folder.exists())
        result = ArraysKt.toList(FileUtils.listFiles(folder, new String[] { "kml" }));
    }
    // result stays null when access is denied or the folder is missing, and ContentAdapter
    // receives that null.
    rvKml.setAdapter(new ContentAdapter(result, this, 0));
  }

  /**
   * Works like setupKmlList, but for files with the "mbtiles" extension. ContentAdapter runs in
   * mode 1, and result is null when access is denied or the folder is missing.
   */
  public final void setupMbtilesList() {
    RecyclerView rvMbtiles = getBinding().rvMbtiles;
    rvMbtiles.setLayoutManager(new LinearLayoutManager(requireContext()));
    FragmentActivity activity = requireActivity();
    String path = App.Companion.getBaseFolder() + '/' + "mbtiles" + '/';
    List result = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
      File folder = new File(path);
      if (folder.exists())
        result = ArraysKt.toList(FileUtils.listFiles(folder, new String[] { "mbtiles" }));
    }
    rvMbtiles.setAdapter(new ContentAdapter(result, this, 1));
  }

  // Buttons of the maps page: add a tile URL and show info
  public static final void setupMapsActions(MapLayersFragment fragment) {
    // Action 0 opens the add-tile-URL dialog, and action 1 shows help for whichever page is
    // current when the button is tapped.
    fragment.getBinding().fab.setOnClickListener(new LayerClickListener(fragment, 0));
    fragment.getBinding().fabInfo.setOnClickListener(new LayerClickListener(fragment, 1));
  }
}
