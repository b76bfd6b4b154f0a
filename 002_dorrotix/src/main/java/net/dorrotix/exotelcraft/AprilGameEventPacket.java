/*
 * Sends one event type from server to client as a single unsigned byte. Each Type puts itself in
 * the shared BY_ID map when it is built. Decoding turns the byte back into a Type through that
 * map, so an id that no built Type holds reads back as null. Handling passes the packet on to the
 * listener, which must also be a PacketHandler.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class AprilGameEventPacket implements Packet<ClientGamePacketListener> {
      public static final StreamCodec<FriendlyByteBuf, AprilGameEventPacket> STREAM_CODEC = Packet.codec(AprilGameEventPacket::write, AprilGameEventPacket::new);
      /**
       * This is built while this class initializes, so id 15 is already in BY_ID before
       * STREAM_CODEC can decode. A byte of 15 reads back as this same instance.
       */
      public static final Type AEROQLOT_FLIGHT_ATTENDANT = new Type(15);
      private final Type eventType;

      @Override
      public PacketType<AprilGameEventPacket> type() {
         return PacketTypes.clientboundPacketTwelve;
      }

      public Type getEventType() {
         return this.eventType;
      }

      public AprilGameEventPacket(Type type) {
         this.eventType = type;
      }

      private AprilGameEventPacket(FriendlyByteBuf friendlyByteBuf) {
         int i = friendlyByteBuf.readUnsignedByte();
         this.eventType = Type.BY_ID.get(i);
      }

      private void write(FriendlyByteBuf friendlyByteBuf) {
         friendlyByteBuf.writeByte(this.eventType.id);
      }

      @Override
      public void handle(ClientGamePacketListener clientGamePacketListener) {
         ((PacketHandler)clientGamePacketListener).handleAprilGameEvent(this);
      }

      public static class Type {
         static final Int2ObjectMap<Type> BY_ID = new Int2ObjectOpenHashMap<>();
         final int id;

         public Type(int i) {
            this.id = i;
            // If two Types share an id, the later one replaces the earlier one in the map.
            BY_ID.put(i, this);
         }
      }
   }
