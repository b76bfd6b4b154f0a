// Stand-in for Minecraft's BuiltinStructures: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface BuiltinStructures {
    ResourceKey<Structure> STRONGHOLD = ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("stronghold"));
    ResourceKey<Structure> VILLAGE_PLAINS = ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("village_plains"));
}
