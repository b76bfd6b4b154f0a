/*
 * A block with a three-box outline. Using a poisonous potato on it, server side in a dimension
 * with skylight, places another copy on top and consumes the potato. It then shows sparks and
 * plays a sound, and may advance the player's quest chapter. The chapter key is decoded once at
 * class load into a one-slot table.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PotatoSparkBlock extends Block {
    /**
     * Boxes are in sixteenths of a block: a two-unit slab at the top, a two-unit slab at the
     * bottom, and a 12-by-12 column through the middle.
     */
    private static final VoxelShape baseShape = Block.box(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    private static final VoxelShape stemShape = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
    private static final VoxelShape capShape = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    /**
     * Computed once and returned for both the outline and the interaction shape.
     */
    private static final VoxelShape combinedShape = Shapes.or(baseShape, new VoxelShape[]{capShape, stemShape});

    public PotatoSparkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return combinedShape;
    }

    @Override
    protected VoxelShape getInteractionShape(BlockState state, BlockGetter getter, BlockPos pos) {
        return combinedShape;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The client never passes the ServerLevel test and so falls through to the default
        // handling.
        if (stack.is(Items.POISONOUS_POTATO) && level.getBlockState(pos.above()).canBeReplaced() && level instanceof ServerLevel serverLevel) {
            if (level.dimensionType().hasSkyLight()) {
                level.setBlock(pos.above(), ModBlocks2.potatoSpark.defaultBlockState(), Block.UPDATE_ALL);
                stack.consume(1, player);
                // A hundred sparks centred one block above this block's middle, spread half a
                // block each way.
                serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, pos.getX() + 0.5D, pos.getY() + 1.5D, pos.getZ() + 0.5D, 100, 0.5D, 0.5D, 0.5D, 0.2D);
                serverLevel.playSound(null, pos, CustomSounds.customSound04, SoundSource.BLOCKS, 1.0F, 1.0F);
                PlayerExtensions ext = (PlayerExtensions) player;
                // Skips the update when chapterIsPast reports the player beyond this chapter.
                if (!ext.chapterIsPast(strings[0])) {
                    ext.setPotatoQuestChapter(strings[0]);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    private static String decodeString(char[] chars, long key, int seed) {
        int mask = seed;
        for(int index = 0; index < chars.length; ++index ) {
            // Each char is XORed with the rolling mask, the low 32 bits of the key and the
            // complement of its index; the array is overwritten in place.
            chars[index ] = (char) (chars[index ] ^ mask ^ (int)key ^ ~index);
            // The mask is rotated and mixed with the index after each char, so the same input char
            // decodes differently at each position.
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key = key ^ (long)index;
        }

        return new String(chars);
    }

    private static String[] strings;

    private static void fillStringTable() {
        strings[0] = decodeString("".toCharArray(), 0x3ca94321cf81e939L ^ 0xdb32215e044a42d9L, -1868782579);
    }

    private static void initStringTable() {
        strings = new String[1];
        fillStringTable();
    }

    static {
        initStringTable();
    }
}
