/*
 * Defines a client-bound game packet that carries one EventType. The type is written as a single
 * byte id and read back by looking that id up in a static registry. Constructing an EventType
 * registers it under its id, so only ids whose EventType exists on the receiving side resolve, and
 * other ids read as null. Handling forwards the packet to the listener cast to
 * ExotelcraftPacketHandler.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class AprilGameEventPacket implements Packet<ClientGamePacketListener> {
   /**
    * The codec pairs writeData for encoding with the private buffer constructor for decoding.
    */
   public static final StreamCodec<FriendlyByteBuf, AprilGameEventPacket> codec = Packet.codec(AprilGameEventPacket::writeData, AprilGameEventPacket::new);
   /**
    * Creating this constant registers id 15 in byId when the class loads.
    */
   public static final EventType DEFAULT_EVENT = new EventType(15);
   private final EventType event;

   public AprilGameEventPacket(EventType event) {
      this.event = event;
   }

   private AprilGameEventPacket(FriendlyByteBuf buf) {
      // readUnsignedByte yields 0 to 255, and an id with no registered EventType returns null from
      // the map.
      this.event = (EventType)EventType.byId.get(buf.readUnsignedByte());
   }

   private void writeData(FriendlyByteBuf buf) {
      // writeByte keeps only the low 8 bits, so an id of 256 is written as 0 and would read back
      // as whatever type has id 0.
      buf.writeByte(this.event.numericId);
   }

   @Override
   public PacketType<AprilGameEventPacket> type() {
      return GamePacketRegistry.aprilGameEventPacket;
   }

   public void dispatch(ClientGamePacketListener listener) {
      ((ExotelcraftPacketHandler)listener).handleAprilGameEvent(this);
   }

   public EventType getEvent() {
      return this.event;
   }

   public void handle(PacketListener listener) {
      // The cast requires the listener to be a ClientGamePacketListener.
      this.dispatch((ClientGamePacketListener)listener);
   }

   public static class EventType {
      /**
       * One map is shared by all event types, and a second EventType with the same id replaces the
       * earlier one.
       */
      static final Int2ObjectMap<EventType> byId = new Int2ObjectOpenHashMap();
      final int numericId;

      public EventType(int numericId) {
         this.numericId = numericId;
         byId.put(this.numericId, this);
      }
   }
}
