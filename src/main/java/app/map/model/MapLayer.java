/*
 * Immutable description of one map layer: an id, an image resource id, a name, a map type, and
 * provider, url, link and style strings that may be null. Only the name is checked as non-null.
 * equals compares all eight fields and hashCode mixes the same eight, so layers built from equal
 * arguments behave the same in hash sets and as map keys.
 */
package app.map.model;

import kotlin.jvm.internal.Intrinsics;

public final class MapLayer {
    public final int id;
    public final int imgResource;
    public final String name;
    public final String provider;
    public final int mapType;
    public final String url;
    public final String link;
    public final String mapStyle;

    /**
     * Only name is checked. Passing null for provider, url, link or mapStyle is accepted and kept
     * as it is.
     */
    public MapLayer(int id, int imgResource, String name, String provider, int mapType, String url, String link, String mapStyle) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.imgResource = imgResource;
        this.name = name;
        this.provider = provider;
        this.mapType = mapType;
        this.url = url;
        this.link = link;
        this.mapStyle = mapStyle;
    }

    public String toString() {
        return "MapLayer(id=" + this.id + ", imgResource=" + this.imgResource + ", name=" + this.name + ", provider=" + this.provider + ", mapType=" + this.mapType + ", url=" + this.url + ", link=" + this.link + ", mapStyle=" + this.mapStyle + ')';
    }

    public int hashCode() {
        // A null provider, url, link or style hashes as 0, as equals allows null there; name is
        // never null.
        return (((((((((((((this.id * 31) + this.imgResource) * 31) + this.name.hashCode()) * 31) + (this.provider == null ? 0 : this.provider.hashCode())) * 31) + this.mapType) * 31) + (this.url == null ? 0 : this.url.hashCode())) * 31) + (this.link != null ? this.link.hashCode() : 0)) * 31) + (this.mapStyle == null ? 0 : this.mapStyle.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapLayer)) {
            return false;
        }
        MapLayer mapLayer = (MapLayer) other;
        // The int fields are compared first because they are cheap. areEqual is null-safe, so two
        // layers that both have, say, a null url still match on that field, which agrees with the
        // 0 that hashCode adds for it.
        return this.id == mapLayer.id && this.imgResource == mapLayer.imgResource && Intrinsics.areEqual(this.name, mapLayer.name) && Intrinsics.areEqual(this.provider, mapLayer.provider) && this.mapType == mapLayer.mapType && Intrinsics.areEqual(this.url, mapLayer.url) && Intrinsics.areEqual(this.link, mapLayer.link) && Intrinsics.areEqual(this.mapStyle, mapLayer.mapStyle);
    }
}
