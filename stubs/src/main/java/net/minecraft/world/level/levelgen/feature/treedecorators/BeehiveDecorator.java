// Stand-in for Minecraft's BeehiveDecorator: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class BeehiveDecorator {
}
