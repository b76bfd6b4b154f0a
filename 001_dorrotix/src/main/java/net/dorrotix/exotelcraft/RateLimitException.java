package net.dorrotix.exotelcraft;

/**
 * The mods API asked to retry later (a 503 or 277 answer); carries the Retry-After delay.
 */
public class RateLimitException extends ErrorMessageException {
    public static final int DEFAULT_DELAY = 5;
    public final int delaySeconds;

    /**
     * code chooses the error info. delay is the Retry-After value in seconds.
     */
    public RateLimitException(int delay, int code) {
        super(ErrorInfo.CustomError.fromCode(code));
        // A delay outside 0 to 120 seconds falls back to DEFAULT_DELAY.
        this.delaySeconds = delay >= 0 && delay <= 120 ? delay : DEFAULT_DELAY;
    }
}
