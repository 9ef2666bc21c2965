/*
 * Abstract description of an item: label, timestamp, priority, and an empty Builder.
 */
package app.retry;

public abstract class ItemInfo {

    public abstract String getLabel();

    public abstract long getTimestamp();

    public abstract int getPriority();

    public abstract static class Builder {}
}
