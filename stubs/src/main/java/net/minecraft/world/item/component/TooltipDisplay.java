// Stand-in for Minecraft's TooltipDisplay: only the members this mod uses.
package net.minecraft.world.item.component;

public class TooltipDisplay {
}
