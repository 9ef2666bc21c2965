package activity;

import provider.MapProvider;

/**
 * A provider that only records its kind.
 */
public final class ActivityRef implements MapProvider {
    /**
     * Any int is stored as given; nothing here checks its range.
     */
    public final int kind;

    public ActivityRef(int kind) {
        this.kind = kind;
    }
}
