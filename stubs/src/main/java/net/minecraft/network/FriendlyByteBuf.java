// Stand-in for Minecraft's FriendlyByteBuf: only the members this mod uses.
package net.minecraft.network;

public class FriendlyByteBuf {
}
