// Stand-in for Minecraft's SlotDisplayContext: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.level.Level;

public class SlotDisplayContext {
    /**
     * Null here, unlike Minecraft.
     */
    public static ContextMap fromLevel(Level level) {
        return null;
    }
}
