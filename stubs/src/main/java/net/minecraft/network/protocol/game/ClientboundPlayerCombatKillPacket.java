// Stand-in for Minecraft's ClientboundPlayerCombatKillPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundPlayerCombatKillPacket {
}
