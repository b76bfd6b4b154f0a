// Stand-in for Minecraft's ServerboundUseItemPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ServerboundUseItemPacket {
}
