// Stand-in for Minecraft's BlockIgnoreProcessor: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import net.minecraft.world.level.block.Block;

public class BlockIgnoreProcessor extends StructureProcessor {
    /**
     * Ignores no block here; Minecraft's ignores structure blocks.
     */
    public static final BlockIgnoreProcessor STRUCTURE_BLOCK = new BlockIgnoreProcessor(List.of());
    private final List<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        this.toIgnore = toIgnore;
    }
}
