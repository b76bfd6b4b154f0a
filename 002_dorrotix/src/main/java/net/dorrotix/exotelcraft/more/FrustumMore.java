package net.dorrotix.exotelcraft.more;

public interface FrustumMore {
    /**
     * Requires a visibility test for an axis-aligned box given by its min and max corners.
     */
    boolean isVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
}
