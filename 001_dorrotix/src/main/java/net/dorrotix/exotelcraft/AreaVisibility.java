/*
 * A single-method contract that answers whether a position with given box extents is visible.
 */
package net.dorrotix.exotelcraft;

public interface AreaVisibility {
    boolean isVisible(double x, double y, double z, double boundsX, double boundsY, double boundsZ);
}
