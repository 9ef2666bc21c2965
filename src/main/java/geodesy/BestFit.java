package geodesy;

public final class BestFit {
    /**
     * Both fields start at the largest double, so any real candidate compares smaller.
     */
    public double bestCost = Double.MAX_VALUE;
    public double bestDistance = Double.MAX_VALUE;
    // origin of the geoid grid, radians
    public double originLongitude;
    public double originLatitude;
}
