// Stand-in for Minecraft's SimpleContainer: only the members this mod uses.
package net.minecraft.world;

public class SimpleContainer {
}
