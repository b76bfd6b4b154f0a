// Stand-in for Fabric's PointOfInterestHelper: only the members this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import com.google.common.collect.ImmutableSet;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.state.BlockState;

public final class PointOfInterestHelper {
    private static final Map<ResourceLocation, PoiType> REGISTERED = new LinkedHashMap<>();

    public static PoiType register(ResourceLocation id, int ticketCount, int searchDistance, Iterable<BlockState> blocks) {
        PoiType type = new PoiType(ImmutableSet.copyOf(blocks), ticketCount, searchDistance);
        // Type lands in an unread map; Fabric registers it with the game.
        REGISTERED.put(id, type);
        return type;
    }
}
