// Stand-in for Minecraft's TooltipProvider: only the members this mod uses.
package net.minecraft.world.item.component;

public interface TooltipProvider {
}
