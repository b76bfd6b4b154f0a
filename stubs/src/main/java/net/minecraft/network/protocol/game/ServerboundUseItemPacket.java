// Stand-in for Minecraft's ServerboundUseItemPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.InteractionHand;

public class ServerboundUseItemPacket implements Packet<ServerGamePacketListener> {
    private static final PacketType<ServerboundUseItemPacket> TYPE = GamePacketTypes.createServerbound("use_item");
    private final InteractionHand hand;

    /**
     * Hand only; Minecraft's constructor also takes a sequence number, yaw and pitch.
     */
    public ServerboundUseItemPacket(InteractionHand hand) {
        this.hand = hand;
    }

    public InteractionHand getHand() {
        return hand;
    }

    @Override
    public PacketType<ServerboundUseItemPacket> type() {
        return TYPE;
    }

    @Override
    public void handle(ServerGamePacketListener handler) {
    }
}
