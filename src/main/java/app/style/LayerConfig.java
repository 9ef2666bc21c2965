/*
 * Groups a list of map items with drawing options that start black, visible, clickable and
 * geodesic, with four zero insets.
 */
package app.style;

import android.graphics.Color;

import inappmessaging.InAppMessagingDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class LayerConfig<T> {
    public boolean clickable;
    public int color;
    public final List<T> items;
    public int[] insets;
    public boolean geodesic;
    public final InAppMessagingDispatcher settings;
    public boolean visible;

    public LayerConfig(ArrayList<T> list, InAppMessagingDispatcher inAppMessagingDispatcher) {
        // The list is stored by reference, not copied, so later changes to it show through items.
        this.items = list;
        this.settings = inAppMessagingDispatcher;
        this.color = Color.BLACK;
        this.insets = new int[4];
        this.visible = true;
        this.clickable = true;
        this.geodesic = true;
    }
}
