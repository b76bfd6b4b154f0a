// Stand-in for Minecraft's RandomizableContainer: only the members this mod uses.
package net.minecraft.world;

public class RandomizableContainer {
}
