// Stand-in for Minecraft's StructureSpawnOverride: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public class StructureSpawnOverride {
    public static final Codec<StructureSpawnOverride> CODEC = Codec.unit(StructureSpawnOverride::new);
}
