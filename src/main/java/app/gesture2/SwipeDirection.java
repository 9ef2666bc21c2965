/*
 * Four swipe directions plus NOT_DETECTED, the values a SwipeDetector callback receives.
 */
package app.gesture2;

public enum SwipeDirection {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT
}
