/*
 * Holds the shared string constant for the alpha release stage.
 */
package net.dorrotix.exotelcraft;

public class ReleaseStages {
    public static final String ALPHA_STAGE = "alpha";
}
