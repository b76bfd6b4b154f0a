/*
 * Carries a bolt entity's id, UUID, position, block grid and biome from server to client so the
 * client can build that entity's sub-grid. The server builds it from a DirectionalBoltEntity, and
 * STREAM_CODEC writes and reads the fields in one fixed order. On the client, handle passes the
 * decoded packet on through the listener's handleAddSubGrid.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.biome.Biome;

public class AddSubGridPacket implements Packet<ClientGamePacketListener>
{

    private final BlockGrid blocks;
    private final UUID uuid;
    private final int entityId;
    private final double x;
    private final double y;
    private final double z;
    private final Holder<Biome> biome;

    public AddSubGridPacket(int entityId, UUID uuid, double x, double y, double z, BlockGrid blocks, Holder<Biome> biome)
    {
        this.entityId = entityId;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
        this.blocks = blocks;
        this.biome = biome;
    }

    public AddSubGridPacket(DirectionalBoltEntity entity)
    {
        // Sends the result of copy() on the entity's block grid rather than the grid object it
        // holds, together with the sub-grid's biome holder.
        this(entity.getId(), entity.getUUID(), entity.getX(), entity.getY(), entity.getZ(), entity.getSubGrid().getBlocks().copy(), entity.getSubGrid().getBiome());
    }

    @Override
    public PacketType<AddSubGridPacket> type()
    {
        return PacketTypes.clientboundPacketEight;
    }

    @Override
    public void handle(ClientGamePacketListener listener)
    {
        // The game listener must also implement PacketHandler; if it does not, this cast throws
        // ClassCastException.
        PacketHandler listener1 = (PacketHandler) listener;
        listener1.handleAddSubGrid(this);
    }

    /**
     * The pairs set the wire format: a var-int id, the UUID, three doubles, the grid and then the
     * biome as a registry holder. The closing constructor takes its seven parameters in this same
     * order, so reordering a pair or a constructor parameter swaps fields on decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AddSubGridPacket> STREAM_CODEC =
            StreamCodecs.composite(
                    ByteBufCodecs.VAR_INT,
                    AddSubGridPacket::getEntityId,
                    UUIDUtil.STREAM_CODEC,
                    AddSubGridPacket::getUuid,
                    ByteBufCodecs.DOUBLE,
                    AddSubGridPacket::getX,
                    ByteBufCodecs.DOUBLE,
                    AddSubGridPacket::getY,
                    ByteBufCodecs.DOUBLE,
                    AddSubGridPacket::getZ,
                    BlockGrid.CODEC,
                    AddSubGridPacket::getBlocks2,
                    ByteBufCodecs.holderRegistry(Registries.BIOME),
                    AddSubGridPacket::getBiome2,
                    AddSubGridPacket::new
            );

    public double getX()
    {
        return x;
    }

    public UUID getUuid()
    {
        return uuid;
    }

    public int getEntityId()
    {
        return entityId;
    }

    public double getZ()
    {
        return z;
    }

    /**
     * Returns the held grid itself; the codec reads it through this getter when encoding.
     */
    public BlockGrid getBlocks2()
    {
        return blocks;
    }

    public Holder<Biome> getBiome2()
    {
        return biome;
    }

    public double getY()
    {
        return y;
    }

}
