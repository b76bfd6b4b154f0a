/*
 * Sends the server a single int selection, stored in the item field and exposed through integer().
 * write encodes it as a VarInt and the buffer constructor decodes it, joined by STREAM_CODEC.
 * handle forwards the packet to handleOldSelectTrade on the mod server listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.dorrotix.exotelcraft.network.protocol.game.ModServerGamePacketListener;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class ServerboundOldSelectTradePacket implements Packet<ServerGamePacketListener> {
   public static final StreamCodec<ModRegistryFriendlyByteBuf, ServerboundOldSelectTradePacket> STREAM_CODEC = Packet.codec(
      ServerboundOldSelectTradePacket::write, ServerboundOldSelectTradePacket::new
   );
   private final int item;

   /**
    * The Integer argument is unboxed into the int field, so passing null throws
    * NullPointerException.
    */
   public ServerboundOldSelectTradePacket(Integer d) {
      this.item = d;
   }

   public ServerboundOldSelectTradePacket(ModRegistryFriendlyByteBuf friendlyByteBuf) {
      this.item = friendlyByteBuf.readVarInt();
   }

   public void write(ModRegistryFriendlyByteBuf friendlyByteBuf) {
      friendlyByteBuf.writeVarInt(this.item);
   }

   public PacketType<ServerboundOldSelectTradePacket> type() {
      return ModGamePacketTypes.SERVERBOUND_OLD_SELECT_TRADE;
   }

   /**
    * Casts to ModServerGamePacketListener, so a listener of any other type throws
    * ClassCastException.
    */
   @Override
   public void handle(ServerGamePacketListener serverGamePacketListener) {
      ((ModServerGamePacketListener)serverGamePacketListener).handleOldSelectTrade(this);
   }

   public int integer() {
      return this.item;
   }
}
