package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

// The frame an unlock's display is drawn with; OBSCURED is used while the unlock is still hidden.
public enum Rarity2 implements StringRepresentable {
    DEFAULT,
    OBSCURED;

    public static final Codec<Rarity2> CODEC = StringRepresentable.fromEnum(Rarity2::values);

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
