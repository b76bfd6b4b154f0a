package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * The buffer the mod's RegistryFriendlyByteBuf decorator hands out for game packets.
 */
public class RegistryAwareByteBuf extends RegistryFriendlyByteBuf {
    /**
     * The registry access travels with the buffer so registry-aware codecs can read and write
     * registry entries.
     */
    public RegistryAwareByteBuf(ByteBuf source, RegistryAccess registryAccess) {
        super(source, registryAccess);
    }
}
