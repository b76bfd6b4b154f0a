package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

// How a finished vote settles ties (the vote rule ModRegistry.shapeCodec, passed on as FinishedVote.UnpackOptions.tieRule).
// Only the default setting is known from the callers.
public enum Material2 implements StringRepresentable {
    DEFAULT;

    public static final Material2 defaultMaterial = DEFAULT;
    public static final Codec<Material2> codec = StringRepresentable.fromEnum(Material2::values);

    public Component getDisplayName() {
        return Component.literal(this.getSerializedName());
    }

    @Override
    public String getSerializedName() {
        // Locale.ROOT keeps the lower-casing the same on every system language, so DEFAULT is
        // always written as "default".
        return this.name().toLowerCase(Locale.ROOT);
    }
}
