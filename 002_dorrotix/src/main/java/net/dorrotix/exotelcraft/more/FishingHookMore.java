package net.dorrotix.exotelcraft.more;

/**
 * Requires implementers to provide a setter for a moon flag.
 */
public interface FishingHookMore {
    void setMoon(boolean isMoon);
}
