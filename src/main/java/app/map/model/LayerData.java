/*
 * Wraps a single layer name as a value object whose equality and hash depend only on that name.
 * The no-argument constructor gives an empty name.
 */
package app.map.model;

import kotlin.jvm.internal.Intrinsics;

public final class LayerData {
    public String layer;

    public LayerData(String layer) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        this.layer = layer;
    }

    public LayerData() {
        this("");
    }

    public String toString() {
        return "LayerData(layer=" + this.layer + ')';
    }

    public int hashCode() {
        // The constructor rejects a null name, so the hash has no null guard.
        return this.layer.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayerData)) {
            return false;
        }
        LayerData layerData = (LayerData) other;
        return Intrinsics.areEqual(this.layer, layerData.layer);
    }
}
