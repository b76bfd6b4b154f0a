/*
 * Implements a block that opens a smithing menu bound to the clicked position when used
 * empty-handed on the server. The menu title comes from a translation key that is resolved once,
 * at class load. The static initializer fills the string array before TITLE is built, so the order
 * of those field declarations matters.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ContainerMenuBlock extends Block {
    public static final MapCodec<ContainerMenuBlock> CODEC = simpleCodec(ContainerMenuBlock::new);
    private static String[] strings = new String[1];
    static {
        // Static initializers run in source order, so this call must stay above TITLE, which reads
        // strings[0].
        initStrings();
    }
    private static final Component TITLE = Component.translatable(strings[0]);

    public ContainerMenuBlock(Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<ContainerMenuBlock> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide()) {
            // On the client this only reports success; the server branch opens the menu.
            return InteractionResult.SUCCESS;
        } else {
            player.openMenu(state.getMenuProvider(level, pos));
            player.awardStat(Stats.INTERACT_WITH_CRAFTING_TABLE);
            return InteractionResult.CONSUME;
        }
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // Each call builds a fresh provider whose container access captures this block's level and
        // position for the menu.
        return new SimpleMenuProvider((containerId, inventory, player) -> new SmithingMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), TITLE);
    }

    // Decodes an obfuscated string in place
    private static String decryptString(char[] data, long k, int s) {
        int state = 0x9A9C3D24 ^ s;
        for (int i = 0; i < data.length; i = i + 1) {
            int keyPart = state ^ (int)k ^ ~i;
            int mix = s - i * data.length;
            // Each new state depends on the one before it, so the characters must be processed in
            // order from index 0.
            state = i + (-(keyPart ^ mix) * s & ~i);
            char original = data[i];
            data[i] = (char) (original ^ state);
            int shiftAmount = i & 0xFF;
            // Integer.rotateLeft uses only the low five bits of the distance, so at index 33 the
            // value of s rotates by 1.
            s = Integer.rotateLeft(s, shiftAmount);
            k = k ^ shiftAmount;
        }
        // The caller's array is overwritten with the decoded characters, and a new String is built
        // from it.
        return new String(data);
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x180C8L, 0xE01EECC5);

    }
}
