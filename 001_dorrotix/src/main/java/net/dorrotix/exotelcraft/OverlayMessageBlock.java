/*
 * Block that, when a player uses it without an item, shows a translated message in that player's
 * overlay area and reports success. The translation key comes from a one-entry static string
 * table. The static initializer fills that table once, when the class loads, by passing a char
 * array and two numbers through decryptString. So the key is ready before any block instance can
 * handle a click.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class OverlayMessageBlock extends Block {
    private static String[] strings;

    public OverlayMessageBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        super.useWithoutItem(blockState, level, blockPos, player, blockHitResult);
        // strings[0] is used as a translation key rather than as literal text, and it was already
        // filled during class initialization.
        player.sendOverlayMessage(Component.translatable(strings[0]));
        return InteractionResult.SUCCESS;
    }

    // Decodes an obfuscated string in place.
    private static String decryptString(char[] encryptedChars, long key, int seed) {
        int currentKey = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            // Each char is XORed with the rolling seed, the low 32 bits of key and the bitwise
            // complement of its index. The seed is then rotated and mixed with the index, and key
            // changes as well, so equal chars at different positions give different results. The
            // array passed in is overwritten, not copied.
            encryptedChars[i] ^= (char) (currentKey ^ (int) key ^ ~i);
            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }
    static {
        // Runs once when the class is loaded, which is why useWithoutItem can read strings without
        // any check.
        initStrings();
    }

    private static void initStringsPart0() {
        strings[0] = decryptString(new char[]{}, 0xE1C78AA409A2330DL ^ 0x85EA60028B0ECEB2L, -894208932);
    }


    private static void initStrings() {
        // Sized to hold exactly the entries initStringsPart0 writes. Adding a string means growing
        // this array, or the write throws ArrayIndexOutOfBoundsException.
        strings = new String[1];
        initStringsPart0();
    }

}
