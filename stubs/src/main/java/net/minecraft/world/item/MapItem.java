// Stand-in for Minecraft's MapItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;

public class MapItem extends Item {
    public MapItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The position, scale and tracking arguments are ignored here, unlike Minecraft.
     */
    public static ItemStack create(ServerLevel level, int x, int z, byte scale, boolean trackPosition, boolean unlimitedTracking) {
        return Items.FILLED_MAP.getDefaultInstance();
    }

    public static void renderBiomePreviewMap(ServerLevel level, ItemStack stack) {
    }
}
