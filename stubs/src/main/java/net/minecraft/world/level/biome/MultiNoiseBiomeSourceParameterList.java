// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MultiNoiseBiomeSourceParameterList {
    private final Preset preset;
    /**
     * Public and mutable here; in Minecraft this field is private and final.
     */
    public Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSourceParameterList(Preset preset, HolderGetter<Biome> biomes) {
        this.preset = preset;
        this.parameters = preset.provider().apply(key -> (Holder<Biome>) biomes.getOrThrow(key));
    }

    public Preset preset() { return preset; }
    public Climate.ParameterList<Holder<Biome>> parameters() { return parameters; }

    public record Preset(Identifier id, SourceProvider provider) {
        public interface SourceProvider {
            <T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> resolver);
        }
    }
}
