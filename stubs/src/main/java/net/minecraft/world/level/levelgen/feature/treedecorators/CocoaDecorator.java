// Stand-in for Minecraft's CocoaDecorator: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class CocoaDecorator {
}
