/*
 * Turns finished biome generation settings back into an editable PlainBuilder holding the same
 * features and carvers. It does this through the PlainBuilderSupplier interface that this mixin
 * adds to BiomeGenerationSettings.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import java.util.List;

import net.dorrotix.exotelcraft.PlainBuilderSupplier;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BiomeGenerationSettings.class, priority = 1)
public class BiomeGenerationSettingsMixin implements PlainBuilderSupplier {
	@Shadow @Final private List<HolderSet<PlacedFeature>> features;
	@Shadow @Final public HolderSet<WorldCarver> carvers;

	@Override
	public BiomeGenerationSettings.PlainBuilder getPlainBuilder() {
		BiomeGenerationSettings.PlainBuilder builder = new BiomeGenerationSettings.PlainBuilder();
		// The features list is indexed by generation step, so each holder is added back under the
		// index of the list it came from. A feature found in list 3 goes back into step 3.
		for (int i = 0; i < this.features.size(); i++) {
			for (Holder<PlacedFeature> featureHolder : this.features.get(i)) {
				builder.addFeature(i, featureHolder);
			}
		}
		this.carvers.forEach(builder::addCarver);
		return builder;
	}
}
