// Stand-in for the Google Maps SDK (com.google.android.gms.maps): the map's fragment; its view
// is a plain FrameLayout, and getMapAsync hands the map on, posted to the main thread, once the
// view exists; the camera then comes to rest, as after the real map's first load.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waiting) {
            handOver(callback);
        }
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            handOver(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void handOver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        handler.post(() -> {
            callback.onMapReady(ready);
            handler.post(ready::loaded);
        });
    }
}
