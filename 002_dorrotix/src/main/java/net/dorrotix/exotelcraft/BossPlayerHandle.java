/*
 * Carries one change to a positioned boss bar from server to client and hands it to a listener. A
 * factory method picks the operation and copies the event's state. write() then sends the UUID,
 * the operation as a varint and only the fields that operation needs, and the buffer constructor
 * reads them back in the same order. On the client, handle() passes the packet to the
 * PacketHandler, which calls addListener() so the matching Listener method gets the decoded
 * values. REMOVE carries nothing after the operation, and an unknown operation carries, reads and
 * dispatches nothing.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

/**
 * Boss bar packet for positioned boss events: adds, removes or updates one bar, shown only to
 * players within the bar's range of its position.
 */
public class BossPlayerHandle implements Packet<ClientGamePacketListener> {
    /**
     * Pairs write() with the buffer constructor; the two must stay in step field by field, or
     * every value after the first mismatch is read from the wrong bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, BossPlayerHandle> STREAM_CODEC = Packet.codec(BossPlayerHandle::write, BossPlayerHandle::new);
    /**
     * Operation codes sent as a varint; they are part of the wire format, so sender and receiver
     * must agree on each number.
     */
    private static final int ADD = 0;
    private static final int REMOVE = 1;
    private static final int UPDATE_PROGRESS = 2;
    private static final int UPDATE_NAME = 3;
    private static final int UPDATE_STYLE = 4;
    private static final int UPDATE_PROPERTIES = 5;
    private static final int UPDATE_POSITION = 6;
    /**
     * On a decoded packet only the fields of its operation are set; the others stay null, zero or
     * false.
     */
    private final UUID id;
    private final int operation;
    private Component name;
    private float progress;
    private BossEvent.BossBarColor color;
    private BossEvent.BossBarOverlay overlay;
    private boolean darkenScreen;
    private boolean playMusic;
    private boolean createWorldFog;
    private Vec3 position;
    /**
     * Taken from the event's getTier() when built on the server, and sent as a varint after the
     * position.
     */
    private int range;

    private BossPlayerHandle(UUID id, int operation) {
        this.id = id;
        this.operation = operation;
    }

    /**
     * Copies every field from the event whatever the operation, so one constructor serves all
     * update kinds; write() picks out what gets sent.
     */
    private BossPlayerHandle(UUID id, int operation, PositionedBossEvent event) {
        this(id, operation);
        this.name = event.getName();
        this.progress = event.getProgress();
        this.color = event.getColor();
        this.overlay = event.getOverlay();
        this.darkenScreen = event.shouldDarkenScreen();
        this.playMusic = event.shouldPlayBossMusic();
        this.createWorldFog = event.shouldCreateWorldFog();
        this.position = event.getPosition();
        this.range = event.getTier();
    }

    private BossPlayerHandle(FriendlyByteBuf buf) {
        this.id = buf.readUUID();
        this.operation = buf.readVarInt();
        // Reads exactly what the matching write branch wrote, in the same order; an unknown code
        // reads nothing further.
        switch (this.operation) {
            case ADD -> {
                // Relies on the buffer also being a PacketBufExtensions; the cast throws
                // ClassCastException otherwise.
                this.name = ((PacketBufExtensions) buf).readComponent();
                this.progress = buf.readFloat();
                this.color = buf.readEnum(BossEvent.BossBarColor.class);
                this.overlay = buf.readEnum(BossEvent.BossBarOverlay.class);
                this.readProperties(buf);
                this.readPosition(buf);
            }
            case UPDATE_PROGRESS -> this.progress = buf.readFloat();
            case UPDATE_NAME -> this.name = ((PacketBufExtensions) buf).readComponent();
            case UPDATE_STYLE -> {
                this.color = buf.readEnum(BossEvent.BossBarColor.class);
                this.overlay = buf.readEnum(BossEvent.BossBarOverlay.class);
            }
            case UPDATE_PROPERTIES -> this.readProperties(buf);
            case UPDATE_POSITION -> this.readPosition(buf);
            default -> {
            }
        }
    }

    private void readProperties(FriendlyByteBuf buf) {
        // Three flag bits in one byte: 1 darkens the screen, 2 plays boss music, 4 creates fog;
        // for example, a byte of 5 means darken and fog.
        int flags = buf.readUnsignedByte();
        this.darkenScreen = (flags & 1) != 0;
        this.playMusic = (flags & 2) != 0;
        this.createWorldFog = (flags & 4) != 0;
    }

    private void readPosition(FriendlyByteBuf buf) {
        // The coordinates are read as x, y, z, matching writePosition.
        this.position = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        this.range = buf.readVarInt();
    }

    private void write(FriendlyByteBuf buf) {
        buf.writeUUID(this.id);
        buf.writeVarInt(this.operation);
        switch (this.operation) {
            case ADD -> {
                ((PacketBufExtensions) buf).writeComponent(this.name);
                buf.writeFloat(this.progress);
                buf.writeEnum(this.color);
                buf.writeEnum(this.overlay);
                this.writeProperties(buf);
                this.writePosition(buf);
            }
            case UPDATE_PROGRESS -> buf.writeFloat(this.progress);
            case UPDATE_NAME -> ((PacketBufExtensions) buf).writeComponent(this.name);
            case UPDATE_STYLE -> {
                buf.writeEnum(this.color);
                buf.writeEnum(this.overlay);
            }
            case UPDATE_PROPERTIES -> this.writeProperties(buf);
            case UPDATE_POSITION -> this.writePosition(buf);
            default -> {
            }
        }
    }

    private void writeProperties(FriendlyByteBuf buf) {
        int flags = 0;
        if (this.darkenScreen) flags |= 1;
        if (this.playMusic) flags |= 2;
        if (this.createWorldFog) flags |= 4;
        // Only the low byte is written; the flags stay within 0 to 7, so nothing is lost.
        buf.writeByte(flags);
    }

    private void writePosition(FriendlyByteBuf buf) {
        buf.writeDouble(this.position.x);
        buf.writeDouble(this.position.y);
        buf.writeDouble(this.position.z);
        // The range follows the coordinates, so readPosition must read it last too.
        buf.writeVarInt(this.range);
    }

    public static BossPlayerHandle createAddPacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), ADD, event);
    }

    /**
     * Only the id is needed; the other fields stay unset, and write() sends nothing after the
     * operation.
     */
    public static BossPlayerHandle createRemovePacket(UUID id) {
        return new BossPlayerHandle(id, REMOVE);
    }

    public static BossPlayerHandle createUpdateProgressPacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), UPDATE_PROGRESS, event);
    }

    public static BossPlayerHandle createUpdateNamePacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), UPDATE_NAME, event);
    }

    public static BossPlayerHandle createUpdateStylePacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), UPDATE_STYLE, event);
    }

    public static BossPlayerHandle createUpdatePropertiesPacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), UPDATE_PROPERTIES, event);
    }

    public static BossPlayerHandle createUpdatePositionPacket(PositionedBossEvent event) {
        return new BossPlayerHandle(event.getId(), UPDATE_POSITION, event);
    }

    /**
     * Passes the change this packet carries to the matching method of the listener.
     */
    public void addListener(Listener listener) {
        // Calls at most one listener method, chosen by operation; an unknown code calls none.
        switch (this.operation) {
            case ADD -> listener.add(this.id, this.name, this.progress, this.color, this.overlay, this.darkenScreen, this.playMusic, this.createWorldFog, this.position, this.range);
            case REMOVE -> listener.remove(this.id);
            case UPDATE_PROGRESS -> listener.updateProgress(this.id, this.progress);
            case UPDATE_NAME -> listener.updateName(this.id, this.name);
            case UPDATE_STYLE -> listener.updateStyle(this.id, this.color, this.overlay);
            case UPDATE_PROPERTIES -> listener.updateProperties(this.id, this.darkenScreen, this.playMusic, this.createWorldFog);
            case UPDATE_POSITION -> listener.updateLocation(this.id, this.position, this.range);
            default -> {
            }
        }
    }

    @Override
    public PacketType<BossPlayerHandle> type() {
        return PacketTypes.clientboundPacketEleven;
    }

    /**
     * Needs the client's listener to be a PacketHandler; the cast throws otherwise.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler) listener).handleBossExtensionUpdate(this);
    }

    /**
     * Every method does nothing by default, so an implementation overrides only the changes it
     * cares about.
     */
    public interface Listener {
        default void add(UUID id, Component name, float progress, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean playBossMusic, boolean createWorldFog, Vec3 position, int range) {
        }

        default void remove(UUID id) {
        }

        default void updateProgress(UUID id, float progress) {
        }

        default void updateName(UUID id, Component name) {
        }

        default void updateStyle(UUID id, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        }

        default void updateProperties(UUID id, boolean darkenScreen, boolean playBossMusic, boolean createWorldFog) {
        }

        default void updateLocation(UUID id, Vec3 position, int range) {
        }
    }
}
