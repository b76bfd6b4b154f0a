// Stand-in for Minecraft's EntityDataSerializers: only the members this mod uses.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.entity.animal.cow.CowSoundVariant;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.forValueType(ByteBufCodecs.VAR_INT);
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.forValueType(ByteBufCodecs.FLOAT);
    public static final EntityDataSerializer<Boolean> BOOLEAN = EntityDataSerializer.forValueType(ByteBufCodecs.BOOL);
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.forValueType(
        StreamCodec.of((FriendlyByteBuf buffer, String value) -> buffer.writeUtf(value), FriendlyByteBuf::readUtf));
    public static final EntityDataSerializer<Direction> DIRECTION = EntityDataSerializer.forValueType(
        StreamCodec.of((FriendlyByteBuf buffer, Direction value) -> buffer.writeEnum(value), buffer -> buffer.readEnum(Direction.class)));
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = EntityDataSerializer.forValueType(ItemStack.STREAM_CODEC);
    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = EntityDataSerializer.forValueType(ByteBufCodecs.optional(BlockPos.STREAM_CODEC));
    /**
     * Writes nothing and always decodes to empty, unlike Minecraft's codec, which sends the
     * reference.
     */
    public static final EntityDataSerializer<Optional<EntityReference<LivingEntity>>> OPTIONAL_LIVING_ENTITY_REFERENCE = EntityDataSerializer.forValueType(
        StreamCodec.of((buffer, value) -> { }, buffer -> Optional.empty()));
    /**
     * Writes nothing and decodes to null; Minecraft's codec sends the variant.
     */
    public static final EntityDataSerializer<Holder<ChickenVariant>> CHICKEN_VARIANT = EntityDataSerializer.forValueType(
        StreamCodec.of((buffer, value) -> { }, buffer -> null));
    public static final EntityDataSerializer<Holder<CowSoundVariant>> COW_SOUND_VARIANT = EntityDataSerializer.forValueType(
        StreamCodec.of((buffer, value) -> { }, buffer -> null));

    /**
     * Only appends to a list, and the built-in serializers are never added, unlike Minecraft,
     * which registers each and gives it an id.
     */
    public static void registerSerializer(EntityDataSerializer<?> serializer) {
        SERIALIZERS.add(serializer);
    }
}
