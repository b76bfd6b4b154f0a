// Stand-in for Minecraft's StructureTags: only the members this mod uses.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    public static final TagKey<Structure> EYE_OF_ENDER_LOCATED = create("eye_of_ender_located");
    public static final TagKey<Structure> ON_OCEAN_EXPLORER_MAPS = create("on_ocean_explorer_maps");
    public static final TagKey<Structure> ON_OCEAN_MONUMENT_MAPS = create("on_ocean_monument_maps");
    public static final TagKey<Structure> ON_WOODLAND_EXPLORER_MAPS = create("on_woodland_explorer_maps");
    public static final TagKey<Structure> ON_WOODLAND_MANSION_MAPS = create("on_woodland_mansion_maps");

    private static TagKey<Structure> create(String name) {
        return TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(name));
    }
}
