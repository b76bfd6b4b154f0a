/*
 * Holds a single shared string constant for use elsewhere.
 */
package net.dorrotix.exotelcraft;

public class VariantNames {
    public static final String ALPHA_LABEL = "alpha";
}
