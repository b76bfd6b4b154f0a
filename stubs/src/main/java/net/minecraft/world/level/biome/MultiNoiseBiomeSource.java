// Stand-in for Minecraft's MultiNoiseBiomeSource: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.stream.Stream;
import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Holder<MultiNoiseBiomeSourceParameterList> parameters;

    private MultiNoiseBiomeSource(Holder<MultiNoiseBiomeSourceParameterList> parameters) {
        this.parameters = parameters;
    }

    public static MultiNoiseBiomeSource createFromPreset(Holder<MultiNoiseBiomeSourceParameterList> parameters) { return new MultiNoiseBiomeSource(parameters); }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return parameters.value().parameters().values().stream().map(pair -> pair.getSecond());
    }
}
