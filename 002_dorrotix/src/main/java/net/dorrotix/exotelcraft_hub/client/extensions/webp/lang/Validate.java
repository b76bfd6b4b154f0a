package net.dorrotix.exotelcraft_hub.client.extensions.webp.lang;

/**
 * Argument checks.
 */
public final class Validate {
    private Validate() {
    }

    /**
     * Returns the value, or throws IllegalArgumentException naming the parameter when it is null.
     */
    public static <T> T notNull(final T parameter, final String parameterName) {
        if (parameter == null) {
            throw new IllegalArgumentException(parameterName + " may not be null");
        }
        // Returning the value lets the check sit inside an assignment, e.g. this.x = notNull(x,
        // "x").
        return parameter;
    }
}
