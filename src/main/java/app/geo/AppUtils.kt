package app.geo

/**
 * The app's shared helpers, which the decompiled callers import under several packages
 * (app.util, geo, utils, core, …); they all point here.
 */
class AppUtils {
    companion object {
    }
}
