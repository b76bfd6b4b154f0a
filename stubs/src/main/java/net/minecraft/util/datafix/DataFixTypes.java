// Stand-in for Minecraft's DataFixTypes: only the members this mod uses.
package net.minecraft.util.datafix;

import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public enum DataFixTypes {
    OPTIONS,
    ADVANCEMENTS;

    /**
     * Both methods return their input unchanged; Minecraft runs the data fixes.
     */
    public <A> Codec<A> wrapCodec(Codec<A> codec, DataFixer dataFixer, int dataVersion) {
        return codec;
    }

    public CompoundTag updateToCurrentVersion(DataFixer dataFixer, CompoundTag tag, int dataVersion) {
        return tag;
    }
}
