// Stand-in for Minecraft's ResultContainer: only the members this mod uses.
package net.minecraft.world.inventory;

public class ResultContainer {
}
