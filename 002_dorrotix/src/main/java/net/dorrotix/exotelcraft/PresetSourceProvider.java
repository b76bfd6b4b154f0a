/*
 * Links PRESET to its parameter data: the preset calls apply with a value factory, and the request
 * goes unchanged to NoiseBiomePresets.Preset.createParameterList, whose list is returned directly.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;

class PresetSourceProvider implements MultiNoiseBiomeSourceParameterList.Preset.SourceProvider {
    @Override
    public <T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> valueFactory) {
        return NoiseBiomePresets.Preset.createParameterList(valueFactory);
    }
}
