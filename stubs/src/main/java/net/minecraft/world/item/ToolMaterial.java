// Stand-in for Minecraft's ToolMaterial: only the members this mod uses.
package net.minecraft.world.item;

public class ToolMaterial {
}
