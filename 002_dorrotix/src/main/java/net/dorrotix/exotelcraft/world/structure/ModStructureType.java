/*
 * Registers four structure types in the built-in structure type registry. Each one links an
 * exotelcraft id to the codec of its structure class. The registrations run in the static
 * initializers when the class first loads, which calling init triggers, and the stored types are
 * what structures and data refer to.
 */
package net.dorrotix.exotelcraft.world.structure;

import com.mojang.serialization.MapCodec;

import net.dorrotix.exotelcraft.old_village.structure.VillageStructure;
import net.dorrotix.exotelcraft.RuinStructure;
import net.dorrotix.exotelcraft.world.structure.structures.AbandonedOldVillageStructure;
import net.dorrotix.exotelcraft.world.structure.structures.ExotelPiglinsStrongholdStructure;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class ModStructureType {
    public static final StructureType<ExotelPiglinsStrongholdStructure> EXOTEL_PIGLINS_STRONGHOLD = register("exotel_piglins_stronghold", ExotelPiglinsStrongholdStructure.CODEC);
    public static final StructureType<VillageStructure> OLD_VILLAGE = register("old_village", VillageStructure.CODEC);
    public static final StructureType<AbandonedOldVillageStructure> ABANDONED_OLD_VILLAGE = register("abandoned_old_village", AbandonedOldVillageStructure.CODEC);
    public static final StructureType<RuinStructure> RUINED_PORTATOL = register("ruined_portatol", RuinStructure.CODEC);

    /**
     * Builds the id in the exotelcraft namespace from the given name. It registers a type whose
     * codec supplier returns the codec passed in.
     */
    private static <S extends Structure> StructureType<S> register(String name, MapCodec<S> codec) {
        return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, Identifier.fromNamespaceAndPath("exotelcraft", name), () -> codec);
    }

    /**
     * Has no body. Calling it only forces the class to load, so all four registrations run.
     */
    public static void init(){}
}
