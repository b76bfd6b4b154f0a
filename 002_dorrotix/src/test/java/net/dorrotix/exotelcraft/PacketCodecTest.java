/*
 * Round-trips the mod's plain packets through their declared StreamCodecs on a
 * RegistryFriendlyByteBuf with null registry access. Each round trip checks the byte count written
 * and that decoding uses up the buffer. Boss-bar extension packets are decoded and replayed into a
 * recording listener, which checks which callback each operation reaches. A ProtocolInfoBuilder
 * subclass captures the codecs that GamePackets registers for the play protocol. That way the
 * April packets go through the codec stored under their own packet type, not one picked by hand.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.util.Unit;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

// The mod's packets without registry or FriendlyByteBuf-mixin fields, each through the codec it declares.
// The vote packets, RuleUpdate and boss ADD/NAME read through PacketBufExtensions (a FriendlyByteBuf mixin), which no mixin runtime applies here, so they are not round-tripped.
class PacketCodecTest {
    /**
     * Encodes the packet and checks the exact size, reporting the packet's class name on a
     * mismatch. It then decodes from the same buffer, requires every byte to be consumed, and
     * returns the decoded copy for field checks.
     */
    private static <B extends FriendlyByteBuf, T> T roundTrip(StreamCodec<? super B, T> codec, B buf, T packet, int bytes) {
        codec.encode(buf, packet);
        assertEquals(bytes, buf.readableBytes(), packet.getClass().getSimpleName());
        T back = codec.decode(buf);
        assertEquals(0, buf.readableBytes());
        return back;
    }

    private static RegistryFriendlyByteBuf buf() {
        // The registry access is null, so only codecs that need no registry can use this buffer.
        return new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
    }

    @Test
    void plainPacketsRoundTripThroughTheirCodecs() {
        // 300 is more than one byte holds, so getting it back shows the index is not cut down to a
        // byte.
        assertEquals(300, roundTrip(SelectTradePacket.STREAM_CODEC, buf(), new SelectTradePacket(300), 2).getTradeIndex());
        // One byte for the event type; assertSame shows the decoded value is the same constant.
        assertSame(AprilGameEventPacket.AEROQLOT_FLIGHT_ATTENDANT, roundTrip(AprilGameEventPacket.STREAM_CODEC, buf(),
                new AprilGameEventPacket(AprilGameEventPacket.AEROQLOT_FLIGHT_ATTENDANT), 1).getEventType());

        UUID grid = UUID.randomUUID();
        // The 16 + 8 + 1 bytes are a 16-byte UUID, an 8-byte packed BlockPos and one byte for 42.
        GridBlockUpdatePacket update = roundTrip(GridBlockUpdatePacket.STREAM_CODEC, buf(), new GridBlockUpdatePacket(grid, new BlockPos(-3, 64, 7), 42), 16 + 8 + 1);
        assertEquals(new GridBlockUpdatePacket(grid, new BlockPos(-3, 64, 7), 42), update);
    }

    @Test
    void bossExtensionPacketsReachTheListenerByOperationAndSkipUnknownOnes() {
        // The position (1, 2, 3) and range 48 come back in the location callback.
        PositionedBossEvent boss = new PositionedBossEvent(UUID.randomUUID(), Component.literal("w"), BossEvent.BossBarColor.values()[0],
                BossEvent.BossBarOverlay.values()[0], new Vec3(1, 2, 3), 48);
        // Darken and fog are on and music is left off, so the properties call must show true,
        // false, true in that order.
        boss.setDarkenScreen(true);
        boss.setCreateWorldFog(true);
        List<String> calls = new ArrayList<>();
        BossPlayerHandle.Listener listener = new BossPlayerHandle.Listener() {
            public void remove(UUID id) { calls.add("remove " + id.equals(boss.getId())); }
            public void updateProgress(UUID id, float progress) { calls.add("progress " + progress); }
            public void updateProperties(UUID id, boolean dark, boolean music, boolean fog) { calls.add("props " + dark + music + fog); }
            public void updateLocation(UUID id, Vec3 pos, int range) { calls.add("at " + pos.x + "," + pos.y + "," + pos.z + " " + range); }
        };
        // Progress is set before the packets are made, so the progress packet carries 0.25.
        boss.setProgress(0.25F);
        // The packets are properties, position, progress and remove, and the expected call list
        // keeps the same order.
        for (BossPlayerHandle p : List.of(BossPlayerHandle.createUpdatePropertiesPacket(boss), BossPlayerHandle.createUpdatePositionPacket(boss),
                BossPlayerHandle.createUpdateProgressPacket(boss), BossPlayerHandle.createRemovePacket(boss.getId()))) {
            FriendlyByteBuf b = buf();
            BossPlayerHandle.STREAM_CODEC.encode(b, p);
            // Each decoded packet dispatches itself to the listener according to its operation.
            BossPlayerHandle.STREAM_CODEC.decode(b).addListener(listener);
            assertEquals(0, b.readableBytes());
        }
        assertEquals(List.of("props truefalsetrue", "at 1.0,2.0,3.0 48", "progress 0.25", "remove true"), calls);

        // A hand-written packet holding only the boss id and operation 9, a number that matches no
        // known operation.
        FriendlyByteBuf unknown = buf();
        unknown.writeUUID(boss.getId());
        unknown.writeVarInt(9);
        BossPlayerHandle.STREAM_CODEC.decode(unknown).addListener(listener);
        assertEquals(4, calls.size(), "an unknown operation carries nothing and calls nothing");
    }

    // Keeps what the joined play protocol (GamePackets) hands its builder, so a packet goes through the codec registered under its own type.
    private static final class Registered<T extends PacketListener> extends ProtocolInfoBuilder<T, RegistryFriendlyByteBuf, Unit> {
        /**
         * Packet types paired with the codecs registered for them, in registration order; lookup
         * takes the first match.
         */
        private final List<Map.Entry<PacketType<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>>> entries = new ArrayList<>();

        Registered(PacketFlow flow) {
            // Always the PLAY protocol; the caller picks the flow that matches the packet list it
            // feeds in.
            super(ConnectionProtocol.PLAY, flow);
        }

        @Override
        public <P extends Packet<? super T>> ProtocolInfoBuilder<T, RegistryFriendlyByteBuf, Unit> addPacket(PacketType<P> type, StreamCodec<? super RegistryFriendlyByteBuf, P> codec) {
            // Records the type and codec without building anything; returning this lets chained
            // addPacket calls continue.
            entries.add(Map.entry(type, codec));
            return this;
        }

        @SuppressWarnings("unchecked")
        <P extends Packet<?>> P roundTrip(P packet) {
            // Matches by identity with packet.type(). A packet whose type was never registered
            // fails with its class name instead of being encoded by some other codec.
            var codec = (StreamCodec<RegistryFriendlyByteBuf, P>) entries.stream().filter(e -> e.getKey() == packet.type()).findFirst()
                    .orElseThrow(() -> new AssertionError(packet.getClass().getSimpleName() + " is not in the protocol")).getValue();
            RegistryFriendlyByteBuf b = buf();
            codec.encode(b, packet);
            P back = codec.decode(b);
            assertEquals(0, b.readableBytes());
            return back;
        }
    }

    @Test
    void aprilPacketsRoundTripThroughThePlayProtocolTheModJoins() {
        Registered<ServerGamePacketListener> server = new Registered<>(PacketFlow.SERVERBOUND);
        // Feeds the serverbound play packet list into one recorder; the clientbound list below
        // goes to a separate one.
        GamePackets.SERVER_GAME_PACKETS.accept(server);
        Registered<ClientGamePacketListener> client = new Registered<>(PacketFlow.CLIENTBOUND);
        GamePackets.CLIENT_GAME_PACKETS.accept(client);

        // ITEM_ACTION, a negative x, WEST and sequence 12 check that each field comes back in its
        // own place.
        PlayerActionPacket action = server.roundTrip(new PlayerActionPacket(PlayerActionPacket.Action.ITEM_ACTION, new BlockPos(-3, 64, 7), Direction.WEST, 12));
        assertEquals(List.of(PlayerActionPacket.Action.ITEM_ACTION, new BlockPos(-3, 64, 7), Direction.WEST, 12),
                List.of(action.getAction(), action.getPos(), action.getDirection(), action.getSequence()));
        // z 3.25 differs from the block's 3, so the exact hit location must be carried, not only
        // the block.
        PickBlockPacket pick = server.roundTrip(new PickBlockPacket(new BlockHitResult(new Vec3(1.5, 2, 3.25), Direction.UP, new BlockPos(1, 2, 3), false), true));
        assertEquals(List.of(new BlockPos(1, 2, 3), Direction.UP, 3.25, true),
                List.of(pick.getHitResult().getBlockPos(), pick.getHitResult().getDirection(), pick.getHitResult().getLocation().z, pick.includeData()));
        // Tint 1.5 and animated true must come back along with the message text.
        OverlayMessagePacket overlay = client.roundTrip(new OverlayMessagePacket(Component.literal("Mine!"), 1.5F, true));
        assertEquals(List.of("Mine!", 1.5F, true), List.of(overlay.getMessage().getString(), overlay.getTint(), overlay.isAnimated()));
    }
}
