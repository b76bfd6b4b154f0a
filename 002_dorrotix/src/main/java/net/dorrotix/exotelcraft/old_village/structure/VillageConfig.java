/*
 * Holds a terrain type number and an abandoned flag in final fields. The village structure feeds
 * both into its piece weights and start piece.
 */
package net.dorrotix.exotelcraft.old_village.structure;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class VillageConfig implements FeatureConfiguration{

    public final int terrainType;
    public final boolean abandoned;

    public VillageConfig(int terrainType, boolean abandoned) {
        this.terrainType = terrainType;
        this.abandoned = abandoned;
    }
}
