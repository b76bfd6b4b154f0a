// Stand-in for Minecraft's BlockPredicate: only the members this mod uses.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;

@FunctionalInterface
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    static BlockPredicate matchesBlocks(Block... blocks) { return matchesBlocks(List.of(blocks)); }
    static BlockPredicate matchesBlocks(List<Block> blocks) { return (level, pos) -> blocks.stream().anyMatch(level.getBlockState(pos)::is); }
    static BlockPredicate matchesTag(TagKey<Block> tag) { return (level, pos) -> level.getBlockState(pos).is(tag); }
    static BlockPredicate matchesTag(Direction offset, TagKey<Block> tag) { return (level, pos) -> level.getBlockState(pos.relative(offset)).is(tag); }
    static BlockPredicate allOf(BlockPredicate... predicates) { return (level, pos) -> java.util.Arrays.stream(predicates).allMatch(p -> p.test(level, pos)); }
}
