package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

// The kind of trophy a trophy block or item shows (block state property and item component).
public enum TrophyType implements StringRepresentable {
    DEFAULT,
    TRIAL;

    /**
     * Serialized names are the lowercase constant names, such as "trial". Renaming a constant
     * changes saved data and the network form, because the stream codec goes through this codec.
     */
    public static final Codec<TrophyType> CODEC = StringRepresentable.fromEnum(TrophyType::values);
    public static final StreamCodec<ByteBuf, TrophyType> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
