// Stand-in for Minecraft's ClientboundPlayerCombatKillPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;

public record ClientboundPlayerCombatKillPacket(int playerId, Component message) implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundPlayerCombatKillPacket> TYPE = GamePacketTypes.createClientbound("player_combat_kill");

    @Override
    public PacketType<ClientboundPlayerCombatKillPacket> type() {
        return TYPE;
    }

    /**
     * Empty here, unlike Minecraft's, which calls the listener.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
