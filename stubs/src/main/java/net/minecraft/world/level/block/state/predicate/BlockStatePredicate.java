// Stand-in for Minecraft's BlockStatePredicate: only the members this mod uses.
package net.minecraft.world.level.block.state.predicate;

public class BlockStatePredicate {
}
