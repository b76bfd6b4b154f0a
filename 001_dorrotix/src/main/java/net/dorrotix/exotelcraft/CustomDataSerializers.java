package net.dorrotix.exotelcraft;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.phys.Vec3;

/**
 * Entity data types of carried blocks, registered after the vanilla ones (EntityDataSerializersMixin).
 */
public class CustomDataSerializers {
    // A behaviour's state between ticks is the server's own; clients always see the default.
    public static final StreamCodec<ByteBuf, Attitude> ATTITUDE_CODEC = StreamCodec.unit(Attitude.DEFAULT);

    // Where a carried block is told to go: a tag byte (0 idle, 1 position, 2 entity) and the target with its range.
    public static final StreamCodec<ByteBuf, ControlMode> CONTROL_MODE_CODEC = StreamCodec.of(
            (buf, mode) -> {
                // Each tag written here must match the case that reads it in the decoder below,
                // and its fields must be written in the same order.
                if (mode instanceof ControlMode.PositionTarget target) {
                    buf.writeByte(1);
                    Vec3.STREAM_CODEC.encode(buf, target.position());
                    buf.writeDouble(target.range());
                } else if (mode instanceof ControlMode.EntityTarget target) {
                    buf.writeByte(2);
                    // Only the target's UUID goes over the wire. The reader rebuilds it as an
                    // EntityReference.
                    UUIDUtil.STREAM_CODEC.encode(buf, target.target().getUUID());
                    buf.writeDouble(target.range());
                } else {
                    // Any other mode, including the default, is sent as the bare tag with no
                    // payload.
                    buf.writeByte(0);
                }
            },
            buf -> switch (buf.readByte()) {
                case 1 -> new ControlMode.PositionTarget(Vec3.STREAM_CODEC.decode(buf), buf.readDouble());
                case 2 -> new ControlMode.EntityTarget(new EntityReference<>(UUIDUtil.STREAM_CODEC.decode(buf)), buf.readDouble());
                // An unknown tag reads nothing more and yields the default.
                default -> ControlMode.DEFAULT;
            });

    public static final EntityDataSerializer<Attitude> FLAG_SERIALIZER = EntityDataSerializer.forValueType(ATTITUDE_CODEC);
    public static final EntityDataSerializer<ControlMode> RESOURCE_SERIALIZER = EntityDataSerializer.forValueType(CONTROL_MODE_CODEC);

    /**
     * Registration order fixes each serializer's network id. Client and server must register these
     * two in the same order.
     */
    public static void registerSerializers() {
        EntityDataSerializers.registerSerializer(FLAG_SERIALIZER);
        EntityDataSerializers.registerSerializer(RESOURCE_SERIALIZER);
    }
}
