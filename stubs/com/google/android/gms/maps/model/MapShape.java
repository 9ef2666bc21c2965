// Stand-in for the Google Maps SDK (com.google.android.gms.maps): what the map's shapes share, their
// id, tag, visibility and removal from the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

abstract class MapShape {
    private final String id;
    private final Collection<Object> onMap;
    boolean visible = true;
    private Object tag;

    MapShape(String id, Collection<Object> onMap) {
        this.id = id;
        this.onMap = onMap;
    }

    public String getId() {
        return id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onMap.remove(this);
    }
}
