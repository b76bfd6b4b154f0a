package net.dorrotix.exotelcraft.more;

import net.minecraft.world.level.Level;

/**
 * Declares a tick hook taking a level; the default does nothing, so implementers override it only
 * when needed.
 */
public interface AbstractContainerMenuMore {
    default void tick(Level level) {
    }
}
