// Stand-in for Minecraft's BuiltinStructures: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceKey;

public interface BuiltinStructures {
    ResourceKey<Structure> STRONGHOLD = null;
    ResourceKey<Structure> VILLAGE_PLAINS = null;
}
