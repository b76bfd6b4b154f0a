package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;

/**
 * What a vote costs a voter. Two costs are limits rather than payments: how many votes a voter may
 * give one option, and how many the voter may give all options of a vote together.
 */
public interface CostData {
    CostData PER_VOTER_LIMIT = new PlayerActionOne();
    CostData TOTAL_LIMIT = new PlayerActionTwo();
    Codec<CostData> CODEC = Type.CODEC.dispatch(CostData::getType, Type::codec);

    Component getDescription();

    Type getType();

    /** Takes count of this from the player, or with check only tells whether the player has it. */
    boolean apply(ServerPlayer player, int count, boolean check);

    enum Type implements StringRepresentable {
        FIRST_ACTION(() -> PER_VOTER_LIMIT),
        SECOND_ACTION(() -> TOTAL_LIMIT);

        public static final Codec<Type> CODEC = StringRepresentable.fromEnum(Type::values);
        private final MapCodec<CostData> codec;

        Type(Supplier<CostData> instance) {
            this.codec = MapCodec.unit(instance);
        }

        public MapCodec<CostData> codec() {
            return this.codec;
        }

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    /** One cost of a vote: what it takes and how much of it. */
    record Cost(CostData key, int value) {
        public static final MapCodec<Cost> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                CostData.CODEC.fieldOf("material").forGetter(Cost::key),
                Codec.INT.fieldOf("count").forGetter(Cost::value)
        ).apply(instance, Cost::new));

        public CostData getType() {
            return this.key;
        }

        public int getValue() {
            return this.value;
        }
    }
}
