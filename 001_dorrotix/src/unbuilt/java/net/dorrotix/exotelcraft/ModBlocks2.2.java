package net.dorrotix.exotelcraft;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

@NotNull
public class ModBlocks2 {
    public static final Block immovableGlass;
    public static final Block lampBlock;
    public static final Block greenNyliumBlock;

    /**
     * The returned function reads LIT, so it only works for blocks whose state includes that
     * property; otherwise getValue throws.
     */
    public static ToIntFunction<BlockState> lightWhenLit(int i) {
        return state -> state.getValue(BlockStateProperties.LIT) ? i : (0xe40332b3 | 0xe40332b3) & (0x1bfccd4c | 0x1bfccd4c);
    }

    public static boolean alwaysTrue(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (0xafeecab7 & 0x50113549 | 0xafeecab6 & 0x50113548) != 0;
    }

    private static Boolean alwaysSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.TRUE;
    }

    private static Boolean neverSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.FALSE;
    }

    public static boolean alwaysFalse(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (int) (0xbe49909572ae3ce4L ^ 0x72ae3ce4L) != 0;
    }

    /**
     * Only entity type identity is compared, so any other type, including subclasses or modded
     * mobs, takes the second branch.
     */
    public static Boolean spawnsOnlyOcelotOrParrot(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return entityType == EntityTypes.OCELOT || entityType == EntityTypes.PARROT ? (0x6f999505 & 0x90666afb | 0x6f999504 & 0x90666afa) != 0 : (int) (0x6bdf1d7a7262a6f9L ^ 0x7262a6f9L) != 0;
    }

    private static Properties nonCollidingProperties() {
        return Properties.of()
                .noCollision()
                .strength(Float.intBitsToFloat(0xaad599fc ^ 0x95d599fc))
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * Upright logs (Y axis) show the first map colour, and sideways ones show the second.
     */
    private static Properties axisMapColorProperties(MapColor mapColor, MapColor mapColor2) {
        return Properties.of()
                .mapColor(
                        (Function<BlockState, MapColor>)blockState -> blockState.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.Y ? mapColor : mapColor2
                )
                .instrument(NoteBlockInstrument.BASS)
                .strength(Float.intBitsToFloat(0x992e3384 ^ 0xd92e3384))
                .sound(SoundType.WOOD)
                .ignitedByLava();
    }

    /**
     * Same as axisMapColorProperties, but the caller picks the sound instead of it being fixed to
     * wood.
     */
    private static Properties axisSoundProperties(MapColor mapColor, MapColor mapColor2, SoundType soundType) {
        return Properties.of()
                .mapColor(
                        (Function<BlockState, MapColor>)blockState -> blockState.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.Y ? mapColor : mapColor2
                )
                .instrument(NoteBlockInstrument.BASS)
                .strength(Float.intBitsToFloat(0xe3288762 ^ 0xa3288762))
                .sound(soundType)
                .ignitedByLava();
    }

    private static Properties instantBreakProperties() {
        return Properties.of()
                .instabreak()
                .noOcclusion()
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * The new stair block copies its properties from block2 and uses block2's default state as its
     * base state.
     */
    private static Block registerCopyBlock(String hen, Block block2) {
        return BlockRegistry.registerBlockWithItem(
                hen, p -> new ModStairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * Differs from registerCopyBlock only in the registry call used.
     */
    private static Block registerCopyBlockVariant(String hen, Block block2) {
        return BlockRegistry.registerVanillaBlockWithItem(
                hen, p -> new ModStairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * The new properties take their loot table from block, and also take its description id when
     * bl is true.
     */
    public static Properties copyLootProperties(Block block, boolean bl) {
        // The result of this call is discarded.
        block.properties();
        Properties properties2 = Properties.of().overrideLootTable(block.getLootTable());
        if (bl) {
            properties2 = properties2.overrideDescription(block.getDescriptionId());
        }

        return properties2;
    }

    public static void noOp() {
    }

    /**
     * Reads LAYERS from LayeredBlock, so the state must have that property.
     */
    private static boolean layersAtLeast(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, AABB aABB) {
        return (Integer)blockState.getValue(LayeredBlock.LAYERS) >= (0x599f63ad & 0xa6609c5a | 0x599f63a5 & 0xa6609c52) ? (0x58f62940 & 0xa709d6be | 0x58f62941 & 0xa709d6bf) != 0 : (int) (0x2ed2f361f546110L ^ 0x1f546110L) != 0;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(
            char[] encryptedContent, long salt1, int rotationAmount) {
        // The key and salt change after every character, so characters must be processed strictly
        // in order from index zero; decoding a slice on its own gives different output.
        int key = rotationAmount;
        for (int i = 0; i < encryptedContent.length; i++) {
            // This overwrites the caller's array, so the same array decoded twice does not give
            // the same text again.
            encryptedContent[i] ^= key ^ (int) salt1 ^ ~i;
            // Integer multiplication here wraps on overflow, which is part of the key schedule and
            // must stay int arithmetic.
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            // Only the low 32 bits of salt1 feed the XOR above, so changes to its high bits have
            // no effect.
            salt1 ^= i;
        }
        return new String(encryptedContent);
    }

}
