// Stand-in for Minecraft's TerrainAdjustment: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum TerrainAdjustment {
    NONE,
    BURY,
    BEARD_THIN,
    BEARD_BOX,
    ENCAPSULATE;

    public static final Codec<TerrainAdjustment> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> TerrainAdjustment.valueOf(name.toUpperCase(Locale.ROOT)));
}
