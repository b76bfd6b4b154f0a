// Stand-in for Minecraft's BlockEntityType: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
    public static class BlockEntitySupplier {
    }
}
