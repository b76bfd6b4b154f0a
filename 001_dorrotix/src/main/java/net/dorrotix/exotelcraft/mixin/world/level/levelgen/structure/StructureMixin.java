/*
 * Implements BiomeFilter2 on every Structure. A non-empty biome set from the structure's settings
 * replaces the one passed in. A required exit type other than NONE then narrows the set to biomes
 * whose special effects report that same exit type.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure;

import net.dorrotix.exotelcraft.BiomeEffectsAccessor;
import net.dorrotix.exotelcraft.ExitTypes;
import net.dorrotix.exotelcraft.RequiredExitTypeHolder;
import net.dorrotix.exotelcraft.BiomeFilter2;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = Structure.class, priority = 1)
public class StructureMixin implements BiomeFilter2 {
    @Shadow @Final protected Structure.StructureSettings settings;

    @Override
    public HolderSet<Biome> filterBiomes(HolderSet<Biome> biomes) {
        HolderSet<Biome> filteredBiomes = biomes;
        // An empty settings set keeps the caller's set, so a structure with no biomes falls back
        // to whatever the caller supplies.
        if(!this.settings.biomes().stream().toList().isEmpty()) filteredBiomes = this.settings.biomes();
        // NONE means no exit type requirement; any other value returns a new direct set holding
        // only matching biomes.
        if(((RequiredExitTypeHolder)(Object)settings).getRequiredExitType() != ExitTypes.ExitType.NONE)
            return HolderSet.direct(filteredBiomes.stream().filter(biomeHolder -> ((RequiredExitTypeHolder)(Object)settings).getRequiredExitType() ==
                    ((BiomeEffectsAccessor)biomeHolder.value().getSpecialEffects()).getExitType()).toList());
        return filteredBiomes;
    }
}
