// Stand-in for Minecraft's BlockModelPart: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

import java.util.List;
import net.minecraft.core.Direction;

public class BlockModelPart {
    public List<BakedQuad> getQuads(Direction direction) {
        // Always empty here; Minecraft returns the part's quads for that side.
        return List.of();
    }
}
