// Stand-in for Minecraft's RegistryFriendlyByteBuf: only the members this mod uses.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public abstract class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public abstract RegistryAccess registryAccess();
}
