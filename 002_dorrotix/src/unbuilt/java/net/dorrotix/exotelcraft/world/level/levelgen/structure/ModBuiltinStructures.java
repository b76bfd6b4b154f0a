/*
 * Defines three resource keys for structures. These keys only identify entries in the structure
 * registry and register nothing themselves.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ModBuiltinStructures {
    public static final ResourceKey<Structure> VILLAGE_POTATO = createKeyMc("village_potato");
    public static final ResourceKey<Structure> COLOSSEUM = createKeyMc("colosseum");
    public static final ResourceKey<Structure> RUINED_PORTATOL = createKeyMc("ruined_portatol");

    private static ResourceKey<Structure> createKeyMc(String name) {
        // withDefaultNamespace puts each name in the minecraft namespace, so for example colosseum
        // becomes minecraft:colosseum, not an exotelcraft id.
        return ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(name));
    }
}
