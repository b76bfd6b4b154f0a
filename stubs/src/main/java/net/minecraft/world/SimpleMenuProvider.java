// Stand-in for Minecraft's SimpleMenuProvider: only the members this mod uses.
package net.minecraft.world;

public class SimpleMenuProvider {
}
