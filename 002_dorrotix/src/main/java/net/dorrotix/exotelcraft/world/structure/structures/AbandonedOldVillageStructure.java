/*
 * Defines a village structure whose type is the abandoned old village entry and whose village
 * configuration is a fixed object it hands back through getVillageConfig. All layout and placement
 * logic is inherited from VillageStructure. CODEC rebuilds an instance from the structure settings
 * alone.
 */
package net.dorrotix.exotelcraft.world.structure.structures;

import com.mojang.serialization.MapCodec;

import net.dorrotix.exotelcraft.old_village.structure.VillageConfig;
import net.dorrotix.exotelcraft.old_village.structure.VillageStructure;
import net.dorrotix.exotelcraft.world.structure.ModStructureType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class AbandonedOldVillageStructure extends VillageStructure {

    public static final MapCodec<AbandonedOldVillageStructure> CODEC = simpleCodec(AbandonedOldVillageStructure::new);
    /**
     * Each instance builds its own config with the arguments 0 and true. The field is public and
     * not final, so a caller can replace it, and getVillageConfig then returns the new object.
     */
    public VillageConfig abandonedVillageConfig = new VillageConfig(0, true);


    public AbandonedOldVillageStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> type() {
        return ModStructureType.ABANDONED_OLD_VILLAGE;
    }

    @Override
    public VillageConfig getVillageConfig() {
        return abandonedVillageConfig;
    }
}
