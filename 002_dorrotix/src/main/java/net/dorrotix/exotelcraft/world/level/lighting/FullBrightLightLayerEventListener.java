/*
 * A light layer that treats every position as fully lit and never stores, tracks or updates light
 * data. One enum constant is the shared instance, and each callback either returns a fixed value
 * or does nothing.
 */
package net.dorrotix.exotelcraft.world.level.lighting;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.DataLayer;
import net.minecraft.world.level.lighting.LayerLightEventListener;

public enum FullBrightLightLayerEventListener implements LayerLightEventListener {
    INSTANCE;

    @Nullable
    @Override
    public DataLayer getDataLayerData(SectionPos pos) {
        return null;
    }

    @Override
    public int getLightValue(BlockPos pos) {
        // 15 is the highest light level, so every block reads as fully bright whatever surrounds
        // it.
        return 15;
    }

    @Override
    public void checkBlock(BlockPos pos) {

    }

    @Override
    public boolean hasLightWork() {
        // Reports no pending work, which matches runLightUpdates reporting zero updates done.
        return false;
    }

    @Override
    public int runLightUpdates() {
        return 0;
    }

    @Override
    public void updateSectionStatus(SectionPos pos, boolean isSectionEmpty) {

    }

    @Override
    public void setLightEnabled(ChunkPos pos, boolean enabled) {

    }

    @Override
    public void propagateLightSources(ChunkPos pos) {

    }
}
