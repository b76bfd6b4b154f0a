// Stand-in for Minecraft's ServerboundUseItemOnPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ServerboundUseItemOnPacket {
}
