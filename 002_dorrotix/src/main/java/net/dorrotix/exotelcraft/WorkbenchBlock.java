/*
 * Block that opens a SkyMenu for a player who uses it without an item. The static block fills
 * strings first, then builds CODEC and the shared title component from strings[0]. The server
 * opens the menu through the provider built in getMenuProvider.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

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

public class WorkbenchBlock extends Block {
    private static String[] strings = new String[1];
    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xe5256f0e8c00017eL ^ 0xe5256f0e8c008f7aL, 518084908 ^ -53483872);
    }

    public static final MapCodec<WorkbenchBlock> CODEC;
    private static final Component title;

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long keySeed, int prime) {
        int runningKey = 0x751DB713 ^ prime;
        for (int i = 0; i < chars.length; i++) {
            // Same per-char XOR scheme as the other decoders; only the starting constant differs.
            int mixed = runningKey ^ (int) keySeed ^ ~i;
            int t = prime - i * chars.length;
            runningKey = i + (-(mixed ^ t) * prime & ~i);
            chars[i] = (char) (chars[i] ^ runningKey);
            int shift = i & 0xFF;
            prime = Integer.rotateLeft(prime, shift);
            keySeed = keySeed ^ shift;
        }
        return new String(chars);
    }

    static {
        // initStrings must come before title, which reads strings[0]; strings itself was allocated
        // by its field initializer, which runs earlier in textual order.
        initStrings();
        CODEC = simpleCodec(WorkbenchBlock::new);
        title = Component.translatable(strings[0]);
    }
    public WorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<WorkbenchBlock> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The menu is opened only on the server; the client still returns SUCCESS, so the
        // interaction counts as handled on both sides.
        if (!level.isClientSide()) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        return InteractionResult.SUCCESS;
    }

    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // A fresh provider per call; ContainerLevelAccess gives the menu this block's level and
        // position, and every menu shares the static title.
        return new SimpleMenuProvider((containerId, inventory, player) -> new SkyMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), title);
    }
}
