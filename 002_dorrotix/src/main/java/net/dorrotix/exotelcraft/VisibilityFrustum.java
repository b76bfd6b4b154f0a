/*
 * Tests whether an axis-aligned box, given by its min and max corners, is visible.
 */
package net.dorrotix.exotelcraft;

public interface VisibilityFrustum {
   boolean isVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
}
