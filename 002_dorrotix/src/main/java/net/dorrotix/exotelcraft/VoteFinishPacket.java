/*
 * Clientbound packet carrying one voter UUID. CODEC writes it through write and reads it through
 * the buffer constructor, so both must keep the same field order. handle passes the packet on to
 * the listener cast to PacketHandler.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteFinishPacket implements Packet<ClientGamePacketListener> {

   public static final StreamCodec<FriendlyByteBuf, VoteFinishPacket> CODEC = Packet.codec(VoteFinishPacket::write, VoteFinishPacket::new);
   private final UUID voterId;

   public VoteFinishPacket(UUID voterId) {
      this.voterId = voterId;
   }

   public VoteFinishPacket(FriendlyByteBuf buffer) {
      // Reads the two longs that writeUUID emits, 16 bytes in all.
      this.voterId = buffer.readUUID();
   }

   public void write(FriendlyByteBuf buffer) {
      buffer.writeUUID(this.voterId);
   }

   @Override
   public PacketType<VoteFinishPacket> type() {
      return PacketTypes.clientboundPacketFour;
   }

   public UUID getVoterId() {
      return voterId;
   }

   @Override
   public void handle(ClientGamePacketListener handler) {
      ((PacketHandler) handler).handleVoteFinish(this);
   }
}
