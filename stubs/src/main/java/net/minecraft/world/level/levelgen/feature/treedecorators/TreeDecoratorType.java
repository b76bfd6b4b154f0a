// Stand-in for Minecraft's TreeDecoratorType: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TreeDecoratorType<T> {
}
