package net.dorrotix.exotelcraft;

/**
 * Marks a thrown ender pearl as fired from the ender pearl wand.
 */
public interface WandSettable {
    /**
     * true marks the pearl as fired from the wand.
     */
    void setWand(boolean wand);
}
