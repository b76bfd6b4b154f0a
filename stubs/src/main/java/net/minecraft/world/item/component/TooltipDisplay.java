// Stand-in for Minecraft's TooltipDisplay: only the members this mod uses.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponentType;

public class TooltipDisplay {
    public boolean shows(DataComponentType<?> component) {
        return true;
    }
}
