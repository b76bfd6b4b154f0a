/*
 * Defines a block whose outline and interaction shape join a floor slab, a ceiling slab and a
 * narrower central column. A poisonous potato used on it in a server level with skylight does
 * several things when the space above is replaceable. It places the ModBlocks.POTATO_QUEST_BLOCK
 * default state there, consumes from the stack, sends sparks and a sound, and moves the player's
 * potato quest chapter forward unless that chapter is already past. The static block fills the
 * chapter string before useItemOn can read it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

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

public class PotatoQuestBlock extends Block {

    private static String[] strings = new String[(int) ((long) -1646488023 ^ -1646488024)];

    // Fills the lookup table with the decoded string constant.
    private static void initStrings() {
        strings[(int) ((long) -904059819 ^ -904059819)] = decodeBlockString(""
                .toCharArray(), 0x8dca9c8073298c15L ^ 0x8dca9c807328d8e4L, (int) ((long) -1668660732 ^ -1969820447));
    }
    static {
        PotatoQuestBlock.initStrings();
    }

    /**
     * Coordinates are in sixteenths of a block: this slab covers the full footprint from 0 to 2
     * high, and the cap covers 14 to 16.
     */
    private static final VoxelShape BASE_SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
    private static final VoxelShape CAP_SHAPE = Block.box(0.0, 14.0, 0.0, 16.0, 16.0, 16.0);
    /**
     * The column is inset by 2 on x and z and spans the full height, linking the two slabs.
     */
    private static final VoxelShape SIDE_SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    /**
     * The union is built once and shared by every state, because the block has no state-dependent
     * shape.
     */
    private static final VoxelShape SHAPE = Shapes.or(
            CAP_SHAPE,
            SIDE_SHAPE,
            BASE_SHAPE
    );
    /**
     * simpleCodec only rebuilds the block from its Properties, so the block has no other
     * serialized fields.
     */
    public static final MapCodec<PotatoQuestBlock> CODEC = simpleCodec(PotatoQuestBlock::new);

    @Override
    public MapCodec<PotatoQuestBlock> codec() {
        return CODEC;
    }

    // Decodes one string constant from its encoded characters, key and seed.
    private static String decodeBlockString(char[] chars, long key, int seed) {
        int base = (int) ((long) 1218822951 ^ 695028129);
        int mask = (base | seed) - (base & seed);
        for (int index = (int) ((long) 971734318 ^ 971734318); index < chars.length; index++) {
            int keyBits = (int) key;
            int keyMix = (mask | keyBits) - (mask & keyBits);
            int constantSeed = (int) -1760387942L;
            int indexKey = constantSeed & ~1760387941 | 0x68ed6365 & ~constantSeed;
            int indexMix = (index | indexKey) - (index & indexKey);
            int combined = keyMix & ~indexMix | indexMix & ~keyMix;
            int offset = seed - index * chars.length;
            mask = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | mask) - (c & mask));
            int shift = ((int) ((long) -1206337360 ^ -1206337457) | ~index) - ~index;
            int carried = seed >>> ~shift + 1;
            seed = carried + (seed << shift & ~carried);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * The outline and interaction shapes are identical, so clicks hit the same hollow-sided form
     * that is drawn.
     */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) {
        return SHAPE;
    }

    public PotatoQuestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The checks run in order: the item must match, the position above must be replaceable,
        // the level must be a ServerLevel (which binds serverLevel), and the dimension must have
        // skylight. On the client, or when any check fails, control goes to the default Block
        // handling.
        if (stack.is(Items.POISONOUS_POTATO)
                && level.getBlockState(pos.above()).canBeReplaced()
                && level instanceof ServerLevel serverLevel
                && level.dimensionType().hasSkyLight()) {
            // The new block goes one position up, and the flags argument is a computed constant.
            level.setBlock(pos.above(), ModBlocks.POTATO_QUEST_BLOCK.defaultBlockState(), (int) ((long) -1155383818 ^ -1155383819));
            stack.consume((int) ((long) -515692455 ^ -515692456), player);
            // Particles are centred on the top face and raised a further half block (x + 0.5, y +
            // 1.5, z + 0.5). They spread 0.5 on each axis with speed 0.2.
            serverLevel.sendParticles(
                    ParticleTypes.ELECTRIC_SPARK,
                    (double)pos.getX() + 0.5D,
                    (double)pos.getY() + 1.5D,
                    (double)pos.getZ() + 0.5D,
                    (int) 2118620800L ^ 2118620900,
                    0.5D,
                    0.5D,
                    0.5D,
                    0.2D
            );
            // A null player makes the server send the sound to everyone nearby, including the
            // user.
            serverLevel.playSound(null, pos, CustomSounds.customSound04, SoundSource.BLOCKS, 1.0F, 1.0F);
            // The cast throws ClassCastException for any Player that does not implement
            // QuestPlayer.
            QuestPlayer experiencePlayer = (QuestPlayer) player;
            // The same table slot names the chapter that is tested and the one that is set, so a
            // player already past it keeps their later chapter.
            if(!experiencePlayer.chapterIsPast(strings[(int) ((long) 196267727 ^ 196267727)])) {
                experiencePlayer.setPotatoQuestChapter(strings[(int) ((long) -1267995047 ^ -1267995047)]);
            }

            // SUCCESS is returned only after every server-side effect above has run.
            return InteractionResult.SUCCESS;
        } else {
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        }
    }
}
