/*
 * Registers a gamemaster-only command that takes one entry from the decorator registry and
 * force-unlocks it for the player who runs it. Before that entry is unlocked, every ancestor along
 * its parent chain is unlocked first. The command's literal name and its argument name both come
 * from strings[0], which is filled once when the class initializes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.core.Holder;

public class UnlockCommand {
    public static void register(CommandDispatcher<CommandSourceStack> commandDispatcher, CommandBuildContext commandBuildContext) {
        // Resolving the argument through ResourceArgument with decoratorRegistryKey rejects ids
        // that are not in that registry before unlockHolder runs; the same key is used to read the
        // value back.
        commandDispatcher.register((((LiteralArgumentBuilder) Commands.literal(strings[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))).then(Commands.argument(strings[0], ResourceArgument.resource(commandBuildContext, ModRegistryKeys.decoratorRegistryKey)).executes(commandContext -> unlockHolder((CommandSourceStack) commandContext.getSource(), ResourceArgument.getResource(commandContext, strings[0], ModRegistryKeys.decoratorRegistryKey))))));
    }

    /**
     * The recursion reaches the root of the chain before any forceUnlock call. If the source is
     * not a player, getPlayerOrException throws a CommandSyntaxException there, and nothing is
     * unlocked.
     */
    private static int unlockHolder(CommandSourceStack commandSourceStack, Holder<Unlock> unlockableHolder) throws CommandSyntaxException {
        // Recursing on the parent first unlocks the chain from the root down. For C, whose parent
        // is B, whose parent is A, forceUnlock runs for A, then B, then C.
        if (unlockableHolder.value().getParent().isPresent()) {
            unlockHolder(commandSourceStack, unlockableHolder.value().getParent().get());
        }
        ((HubPlayerAccess) commandSourceStack.getPlayerOrException()).forceUnlock(unlockableHolder);
        // The result is always 1, a single success, however deep the chain is.
        return 1;
    }

    private static String[] strings;
    static {
        initStrings();
    }

    /**
     * Rewrites chars in place: each char is XORed with the running seed, the low 32 bits of
     * secretPart and ~i. After each step the seed is rotated left by 3 bits and XORed with i times
     * a constant, and secretPart is XORed with i.
     */
    private static String decodeString(char[] chars, long secretPart, int seed1) {
        int seed = seed1;
        for (int i = 0; i < chars.length; i++) {
            int maskInt = (int) (secretPart);
            chars[i] ^= seed ^ maskInt ^ ~i;
            seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
            secretPart ^= i;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decodeString("".toCharArray(), 0x65c6f2b4766f0077L ^ 0xf9adc1eff3573cf3L, 1560567471);
    }

    /**
     * Allocates the one-slot array and then fills it. The static block calls this when the class
     * loads, so strings[0] is set before register can read it.
     */
    private static void initStrings() {
        strings = new String[1];
        initStrings0();
    }
}
