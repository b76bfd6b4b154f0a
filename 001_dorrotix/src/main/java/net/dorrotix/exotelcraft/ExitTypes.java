package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

// Holds the exit type a biome offers and a structure requires (read by the "exit_type" and
// "required_exit_type" codec fields).
public final class ExitTypes {

    /**
     * Holder only, never instantiated.
     */
    private ExitTypes() {
    }

    public enum ExitType implements StringRepresentable {
        NONE,
        DEFAULT,
        PARTIAL,
        FULL;

        /**
         * Reads and writes the names given by getSerializedName.
         */
        public static final Codec<ExitType> CODEC = StringRepresentable.fromEnum(ExitType::values);

        @Override
        public String getSerializedName() {
            // Locale.ROOT keeps the result the same on every system locale. PARTIAL becomes
            // "partial", so renaming a constant changes the stored data.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
