// Stand-in for Minecraft's PoiTypes: only the members this mod uses.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class PoiTypes {
    public static final ResourceKey<PoiType> LODESTONE = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace("lodestone"));

    /**
     * Ignores registry and key, unlike Minecraft, which registers the new type under key.
     */
    public static PoiType register(Registry<PoiType> registry, ResourceKey<PoiType> key, Set<BlockState> states, int maxTickets, int validRange) {
        return new PoiType(states, maxTickets, validRange);
    }
}
