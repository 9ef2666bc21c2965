/*
 * Base for map-object registries. Items are grouped into ItemSets, and ownerByItem maps each item
 * to its owning set so subclasses can route a map event to that set's listeners. removeItem keeps
 * both structures in step and then calls onItemRemoved, and the constructor defers onConnected to
 * the main thread.
 */
package app.mapoverlay;

import com.google.android.gms.maps.GoogleMap;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ListenerRegistry<O, C extends ListenerRegistry.ItemSet> {
    public final GoogleMap client;
    public final HashMap ownerByItem = new HashMap();

    public abstract void onItemRemoved(O item);

    public ListenerRegistry(GoogleMap client) {
        this.client = client;
        // Map listeners are registered on the main thread once construction has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ListenerRegistry.this.onConnected();
            }
        });
    }

    public abstract void onConnected();

    public class ItemSet {
        public final LinkedHashSet items;

        public ItemSet() {
            super();
            this.items = new LinkedHashSet();
        }

        public final void addItem(O item) {
            this.items.add(item);
            // Adding an item already held by another set moves its owner entry here but leaves it
            // in the other set's items.
            ListenerRegistry.this.ownerByItem.put(item, this);
        }

        public final boolean removeItem(O item) {
            // An item this set does not hold returns false and leaves ownerByItem untouched.
            if (!this.items.remove(item)) {
                return false;
            } else {
                ListenerRegistry.this.ownerByItem.remove(item);
                ListenerRegistry.this.onItemRemoved(item);
                return true;
            }
        }
    }
}
