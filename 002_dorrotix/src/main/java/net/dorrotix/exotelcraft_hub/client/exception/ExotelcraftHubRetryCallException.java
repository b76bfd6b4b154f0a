/*
 * Hub exception that also records how many seconds to wait before a retry, with its error built
 * from the attempt number.
 */
package net.dorrotix.exotelcraft_hub.client.exception;

import net.dorrotix.exotelcraft.ErrorInfo;

public class ExotelcraftHubRetryCallException extends ExotelcraftHubException {
    public static final int DEFAULT_DELAY = 5;
    public final int delaySeconds;

    public ExotelcraftHubRetryCallException(int delay, int attempt) {
        super(ErrorInfo.CustomError.fromCode(attempt));
        // Delays outside 0 to 120 fall back to 5, the DEFAULT_DELAY value: 300 or -1 become 5,
        // while 120 stays 120.
        this.delaySeconds = delay >= 0 && delay <= 120 ? delay : 5;
    }
}
