// Stand-in for Minecraft's FlatLevelGeneratorSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.flat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class FlatLevelGeneratorSettings {
    private final Optional<HolderSet<StructureSet>> structureOverrides;
    private final Holder<Biome> biome;
    private final List<Holder<PlacedFeature>> lakes;
    private final List<FlatLayerInfo> layersInfo = new ArrayList<>();

    public FlatLevelGeneratorSettings(Optional<HolderSet<StructureSet>> structureOverrides, Holder<Biome> biome, List<Holder<PlacedFeature>> lakes) {
        this.structureOverrides = structureOverrides;
        this.biome = biome;
        this.lakes = lakes;
    }

    public List<FlatLayerInfo> getLayersInfo() { return layersInfo; }
    /**
     * Does nothing here; Minecraft rebuilds its per-height block list from layersInfo.
     */
    public void updateLayers() {}
    public Holder<Biome> getBiome() { return biome; }
}
