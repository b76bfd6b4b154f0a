package net.dorrotix.exotelcraft.more;

import net.minecraft.network.chat.Component;

/**
 * Requires implementers to accept a chat component as their custom name.
 */
public interface BaseContainerBlockEntityMore {
    void setCustomName(Component name);
}
