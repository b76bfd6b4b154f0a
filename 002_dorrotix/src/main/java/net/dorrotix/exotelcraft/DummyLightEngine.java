/*
 * Supplies one shared light engine that has no chunks behind it. Block light goes to the game's
 * dummy layer listener and every other layer to a full-bright listener, so light lookups through
 * this engine need no real world data.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.world.level.lighting.FullBrightLightLayerEventListener;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.chunk.LightChunk;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LayerLightEventListener;
import net.minecraft.world.level.lighting.LevelLightEngine;

import org.jetbrains.annotations.Nullable;

public class DummyLightEngine extends LevelLightEngine {
    public static final DummyLightEngine INSTANCE = new DummyLightEngine();

    @Override
    public LayerLightEventListener getLayerListener(LightLayer lightType) {
        // Only BLOCK gets the dummy listener; SKY, or any other layer, falls through to
        // FullBrightLightLayerEventListener.
        return lightType == LightLayer.BLOCK ? (LayerLightEventListener) (Object) LayerLightEventListener.DummyLightLayerEventListener.INSTANCE : FullBrightLightLayerEventListener.INSTANCE;
    }

    private DummyLightEngine() {
        // The chunk getter answers null for every chunk and the empty block getter for the level,
        // and the two false flags turn off block and sky light storage in the superclass.
        super(new LightChunkGetter() {
            @Override
            public @Nullable LightChunk getChunkForLighting(int chunkX, int chunkZ) {
                return null;
            }

            @Override
            public BlockGetter getLevel() {
                return EmptyBlockGetter.INSTANCE;
            }
        }, false, false);
    }
}
