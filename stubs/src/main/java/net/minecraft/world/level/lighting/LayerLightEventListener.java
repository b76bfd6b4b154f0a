// Stand-in for Minecraft's LayerLightEventListener: only the members this mod uses.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.DataLayer;
import org.jspecify.annotations.Nullable;

public interface LayerLightEventListener {
    default @Nullable DataLayer getDataLayerData(SectionPos pos) { return null; }
    default int getLightValue(BlockPos pos) { return 0; }
    default void checkBlock(BlockPos pos) {}
    default boolean hasLightWork() { return false; }
    default int runLightUpdates() { return 0; }
    default void updateSectionStatus(SectionPos pos, boolean isSectionEmpty) {}
    default void setLightEnabled(ChunkPos pos, boolean enabled) {}
    default void propagateLightSources(ChunkPos pos) {}

    public enum DummyLightLayerEventListener implements LayerLightEventListener {
        INSTANCE
    }
}
