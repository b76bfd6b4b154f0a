package net.dorrotix.exotelcraft.more;

/**
 * Declares no members; implementing it adds nothing.
 */
public interface LivingEntityRendererMore {
}
