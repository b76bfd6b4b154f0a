// Stand-in for Minecraft's Tool: only the members this mod uses.
package net.minecraft.world.item.component;

public class Tool {
}
