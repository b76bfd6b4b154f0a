// Stand-in for Minecraft's TreeDecorator: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class TreeDecorator {
    public static class Context {
    }
}
