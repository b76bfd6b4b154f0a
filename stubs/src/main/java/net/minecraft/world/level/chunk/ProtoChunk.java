// Stand-in for Minecraft's ProtoChunk: only the members this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import org.jspecify.annotations.Nullable;

public class ProtoChunk extends ChunkAccess {
    private @Nullable CarvingMask carvingMask;

    public ProtoChunk(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory palettedContainerFactory, long inhabitedTime, LevelChunkSection @Nullable [] sections, @Nullable BlendingData blendingData) {
        super(chunkPos, upgradeData, levelHeightAccessor, palettedContainerFactory, inhabitedTime, sections, blendingData);
    }

    public CarvingMask getOrCreateCarvingMask() {
        if (carvingMask == null) carvingMask = new CarvingMask(getHeight(), getMinY());
        return carvingMask;
    }
}
