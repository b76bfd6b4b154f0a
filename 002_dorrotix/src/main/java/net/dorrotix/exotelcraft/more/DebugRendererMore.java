package net.dorrotix.exotelcraft.more;

/**
 * Declares two debug renderer toggles, each returning a boolean the implementer defines.
 */
public interface DebugRendererMore {
    boolean toggleRendererPathfinding();
    boolean toggleRendererBrainDebug();
}
