// Stand-in for AndroidX Fragment's strict-mode Violation (androidx.fragment.app.strictmode, fragment 1.4+, newer than ours).
package app.strictmode;

public class PolicyViolation extends RuntimeException {
}
