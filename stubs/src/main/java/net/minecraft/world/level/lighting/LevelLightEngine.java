// Stand-in for Minecraft's LevelLightEngine: only the members this mod uses.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.chunk.LightChunkGetter;

public class LevelLightEngine {
    protected final LightChunkGetter lightChunkGetter;

    public LevelLightEngine(LightChunkGetter lightChunkGetter, boolean blockLight, boolean skyLight) {
        this.lightChunkGetter = lightChunkGetter;
    }

    /**
     * Always the dummy listener, whatever the constructor flags, unlike Minecraft.
     */
    public LayerLightEventListener getLayerListener(LightLayer layer) { return LayerLightEventListener.DummyLightLayerEventListener.INSTANCE; }
    public void checkBlock(BlockPos pos) {}
}
