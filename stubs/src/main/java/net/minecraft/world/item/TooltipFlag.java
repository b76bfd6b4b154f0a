// Stand-in for Minecraft's TooltipFlag: only the members this mod uses.
package net.minecraft.world.item;

public class TooltipFlag {
    /**
     * Fixed to false; in Minecraft advanced tooltips can be on.
     */
    public boolean isAdvanced() {
        return false;
    }
}
