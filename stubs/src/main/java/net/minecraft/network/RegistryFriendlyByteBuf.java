// Stand-in for Minecraft's RegistryFriendlyByteBuf: only the members this mod uses.
package net.minecraft.network;

public abstract class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
