// Stand-in for Fabric's PointOfInterestHelper: only the members this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.state.BlockState;

public final class PointOfInterestHelper {
    public static PoiType register(ResourceLocation id, int ticketCount, int searchDistance, Iterable<BlockState> blocks) {
        return null;
    }
}
