// Stand-in for Minecraft's ColorResolver: only the members this mod uses.
package net.minecraft.world.level;

public class ColorResolver {
}
