// Stand-in for Minecraft's BlockStateModel: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;

public class BlockStateModel {
    /**
     * Adds no parts here, so the list form always returns an empty list.
     */
    public void collectParts(RandomSource random, List<BlockModelPart> output) {
    }

    public List<BlockModelPart> collectParts(RandomSource random) {
        List<BlockModelPart> parts = new ArrayList<>();
        this.collectParts(random, parts);
        return parts;
    }
}
