/*
 * Builds block-transform entries that turn each of several source blocks into one of two result
 * blocks and adds them to a caller-supplied list. Each entry matches only its source block with an
 * air-tagged block directly above it, plays the shovel-flatten sound, and is refused on the bottom
 * face.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.component.BlockTransformer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class FlattenTransformers {

    /**
     * The first five calls all map to the same wet grass result and the last three to the
     * flattened block; entries are appended in call order and nothing here checks for a source
     * registered twice.
     */
    public static void registerTransformers(List<? super BlockTransformer.BlockTransformData> list) {
        addTransformer(list, ModBlocks2.rootedDirtVariant, ModBlocks2.wetGrassBlock);
        addTransformer(list, ModBlocks2.warpedNyliumBlock, ModBlocks2.wetGrassBlock);
        addTransformer(list, ModBlocks2.warpedNyliumAlt, ModBlocks2.wetGrassBlock);
        addTransformer(list, ModBlocks2.purpleNyliumBlock, ModBlocks2.wetGrassBlock);
        addTransformer(list, ModBlocks2.grassBlockVariant, ModBlocks2.wetGrassBlock);

        addTransformer(list, ModBlocks2.sourceBlockA, ModBlocks2.flattenedBlock);
        addTransformer(list, ModBlocks2.sourceBlockB, ModBlocks2.flattenedBlock);
        addTransformer(list, ModBlocks2.sourceBlockC, ModBlocks2.flattenedBlock);
    }

    private static void addTransformer(List<? super BlockTransformer.BlockTransformData> list, Block source, Block result) {
        // The list is typed with a lower bound so callers can pass a list of any supertype of the
        // transform data. Both predicates must pass, so a source block under anything outside the
        // air tag is left unchanged.
        list.add(BlockTransformer.BlockTransformData
                .builder(
                        BlockPredicate.allOf(BlockPredicate.matchesBlocks(source), BlockPredicate.matchesTag(Direction.UP, BlockTags.AIR)),
                        result
                )
                .sound(SoundEvents.SHOVEL_FLATTEN)
                .disallowedFaces(List.of(Direction.DOWN))
                .build());
    }
}
