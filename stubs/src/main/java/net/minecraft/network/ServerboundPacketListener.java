// Stand-in for Minecraft's ServerboundPacketListener: only the members this mod uses.
package net.minecraft.network;

public class ServerboundPacketListener {
}
