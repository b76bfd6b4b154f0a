// Stand-in for Minecraft's CustomData: only the members this mod uses.
package net.minecraft.world.item.component;

public class CustomData {
}
