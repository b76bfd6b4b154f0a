// Stand-in for Minecraft's Items: only the members this mod uses.
package net.minecraft.world.item;

public class Items {
}
