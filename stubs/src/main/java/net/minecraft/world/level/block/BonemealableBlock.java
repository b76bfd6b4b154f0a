// Stand-in for Minecraft's BonemealableBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public interface BonemealableBlock {
    public static class Type {
    }
}
