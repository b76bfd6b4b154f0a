/*
 * A block that, when used with an empty hand, opens a SkyMenu tied to its own level and position,
 * titled by a translatable component. The title key is built once, in the static initializer.
 * initStrings allocates the array and fillStrings fills it through decodeString. Only after that
 * is menuTitle read, so that order must be kept.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Opens a custom "KeyItemMenu" GUI when right-clicked.
 */
public class MenuBlock extends Block {

    private static final Component menuTitle;

    public MenuBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server side opens the menu, while both sides return SUCCESS.
        if (!level.isClientSide()) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The lambda builds a fresh SkyMenu per opening and hands it a ContainerLevelAccess for
        // this block's level and position.
        return new SimpleMenuProvider((containerId, inventory, menuPlayer) -> new SkyMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), menuTitle);
    }

    private static String[] encodedStrings;

    static {
        initStrings();
        menuTitle = Component.translatable(encodedStrings[0]);
    }

    /**
     * Changes the array in place and returns it as a String. Each char is XORed with the rolling
     * key k, the low 32 bits of keySeed and the bitwise complement of its index. After each char,
     * k is rotated left by 3 and mixed with j times a constant, and keySeed is XORed with j. An
     * empty array yields an empty string.
     */
    private static String decodeString(char[] chars, long keySeed, int salt) {
        int k = salt;
        for (int j = 0; j < chars.length; j++) {
            chars[j] ^= k ^ (int) keySeed ^ ~j;
            k = Integer.rotateLeft(k, 3) ^ (j * 1850440538);
            keySeed ^= j;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        encodedStrings[0] = decodeString(new char[]{}, 0xa7c400689fc14a9aL ^ 0x62cbfc622e377e30L, -208693028);
    }

    private static void initStrings() {
        encodedStrings = new String[1];
        fillStrings();
    }
}
