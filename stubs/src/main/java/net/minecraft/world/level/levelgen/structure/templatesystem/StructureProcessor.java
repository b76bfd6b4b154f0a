// Stand-in for Minecraft's StructureProcessor: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import org.jspecify.annotations.Nullable;

public class StructureProcessor {
    public StructureTemplate.@Nullable StructureBlockInfo processBlock(LevelReader level, BlockPos offset, BlockPos pos, StructureTemplate.StructureBlockInfo originalInfo, StructureTemplate.StructureBlockInfo currentInfo, StructurePlaceSettings settings) { return currentInfo; }
    /**
     * Returns null here, while in Minecraft this method is abstract.
     */
    protected StructureProcessorType<?> getType() { return null; }
}
