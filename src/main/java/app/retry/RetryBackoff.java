/*
 * Turns HTTP status codes into a retry schedule. onHttpStatus clears failureCount on 2xx, 401 or
 * 404; otherwise it counts the failure and sets nextAttemptTime to now plus a delay.
 */
package app.retry;

import java.time.Clock;

import java.util.concurrent.TimeUnit;

public final class RetryBackoff {

    public static final long defaultRetryDelayMillis = TimeUnit.HOURS.toMillis(24);
    public static final long maxRetryDelayMillis = TimeUnit.MINUTES.toMillis(30);
    public int failureCount = 0;
    public long nextAttemptTime = 0;
    /**
     * The system clock; the library's shared Utils over its SystemClock.
     */
    public final Clock clock;

    public RetryBackoff() {
        this.clock = Clock.systemUTC();
    }

    public final synchronized void onHttpStatus(int statusCode) {
        boolean success = (statusCode >= 200 && statusCode < 300) || statusCode == 401 || statusCode == 404;
        if (success) {
            synchronized (this) {
                failureCount = 0;
            }
            return;
        }
        long delay;
        failureCount++;
        synchronized (this) {
            boolean shouldBackoff = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
            if (!shouldBackoff) {
                // Other failures, such as 400 or 403, wait the fixed 24 hours.
                delay = defaultRetryDelayMillis;
            } else {
                // Exponential backoff with up to one second of random jitter, capped
                double base = Math.pow(2.0, failureCount);
                long jitter = (long) (Math.random() * 1000);
                // On a third 429 in a row, 2^3 = 8 plus 0 to 999 ms of jitter gives 8 to 1007 ms.
                // The 30-minute cap of 1,800,000 ms is reached only once 2^failureCount exceeds
                // it, from the 21st consecutive failure.
                delay = (long) Math.min(base + jitter, maxRetryDelayMillis);
            }
        }
        nextAttemptTime = System.currentTimeMillis() + delay;
    }
}
