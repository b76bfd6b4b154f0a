package net.dorrotix.exotelcraft.more;

/**
 * Requires every implementer to provide its own tick method, with no default.
 */
public interface BarrelBlockEntityMore {
    void tick();
}
