package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class EnderEyeHelper {
    private static String[] decodedStrings = new String[1];

    static {
        initStrings();
    }

    /**
     * Sets a boolean property of the block at the given position to true
     * when the entity holds an ender eye in its main hand.
     */
    public static void activateEnderEye(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;

        ItemStack itemStack = entity instanceof LivingEntity livingEntity ?
                livingEntity.getMainHandItem() : ItemStack.EMPTY;

        if (itemStack.getItem() == Items.ENDER_EYE) {
            // Get the block position
            BlockPos pos = new BlockPos((int) x, (int) y, (int) z);

            // Get the block state
            BlockState blockState = world.getBlockState(pos);

            // Look up the property named by the stored string
            Object property = blockState.getBlock().getStateDefinition().getProperty(decodedStrings[0x950a2b68 ^ 0x950a2b68]);

            // If it is a boolean property, set it to true
            if (property instanceof BooleanProperty booleanProperty) {
                world.setBlock(pos, blockState.setValue(booleanProperty, true), 594474483 ^ 594474480);
            }

            // Use up the held ender eye
            itemStack.shrink(1);
        }
    }

    // Decodes an obfuscated string table entry
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = 0x77F48323 ^ seed;

        for (int index = 0; index < chars.length; index++) {
            int mixed = (mask ^ (int) key) ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + ((-(mixed ^ offset) * seed) & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(chars);
    }

    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x16f5fd2df0873cb8L ^ 0x16f5fd2df0867c55L, 442298559 ^ -220017634);
    }
}
