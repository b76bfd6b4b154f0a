package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

// 001's sapling grower base (002 calls it RandomFlowerFeature): each grower names the feature a sapling grows into.
public abstract class FeatureBase {
    /**
     * Gives the key of the feature to grow; random and flowerNearby may steer which one.
     */
    protected abstract ResourceKey<Feature> getFeatureKey(RandomSource random, boolean flowerNearby);
}
