// Stand-in for Minecraft's Foods: only the members this mod uses.
package net.minecraft.world.food;

public class Foods {
}
