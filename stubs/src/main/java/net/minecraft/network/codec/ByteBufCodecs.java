// Stand-in for Minecraft's ByteBufCodecs: only the members this mod uses.
package net.minecraft.network.codec;

public class ByteBufCodecs {
}
