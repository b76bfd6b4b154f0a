package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;

// The kind setting of the vote rule ModRegistry.kindCodec (described by SimpleTextHolderThree).
// Only the default setting is known from the callers.
public enum Shape2 implements StringRepresentable {
    DEFAULT;

    public static final Shape2 defaultShape = DEFAULT;
    public static final Codec<Shape2> codec = StringRepresentable.fromEnum(Shape2::values);

    /**
     * The texture the sky draws for this kind (SkyRendererMixin's earth), named after the kind.
     */
    public Identifier getLocation() {
        // With only DEFAULT, this is exotelcraft:textures/environment/default.png. Any new
        // constant needs a texture under its lowercase name.
        return Identifier.fromNamespaceAndPath("exotelcraft", "textures/environment/" + this.getSerializedName() + ".png");
    }

    public Component getDisplayName() {
        return Component.literal(this.getSerializedName());
    }

    @Override
    public String getSerializedName() {
        // Locale.ROOT lowercases the same way in every locale, which the codec and the texture
        // paths both rely on.
        return this.name().toLowerCase(Locale.ROOT);
    }
}
