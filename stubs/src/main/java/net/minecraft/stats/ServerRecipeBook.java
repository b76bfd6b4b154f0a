// Stand-in for Minecraft's ServerRecipeBook: only the members this mod uses.
package net.minecraft.stats;

public class ServerRecipeBook {
}
