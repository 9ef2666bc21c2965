// Stand-in for AndroidX Fragment's FragmentStrictMode (fragment 1.4+, newer than ours): its policy; no member is called.
package app.strictmode;

public final class StrictModeSupport {
    public static final class PenaltyPolicy {
    }
}
