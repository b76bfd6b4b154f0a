/*
 * Registers one Brigadier command for sources with gamemaster permission; running it only reports
 * a single success. Its literal name is strings[0], which the static initializer fills through
 * decode when the class loads, before register can run.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class CommandRegistrar {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal(strings[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(context -> executeCommand(context.getSource()))
        );
    }

    private static int executeCommand(CommandSourceStack source) {
        return Command.SINGLE_SUCCESS;
    }

    private static String[] strings;

    /**
     * Rewrites the given array in place, XORing each char with a value mixed from the seed, the
     * key and the index, then builds the string from it.
     */
    private static String decode(char[] chars, long key, int seed) {
        int i = seed;
        for (int j = 0; j < chars.length; j++) { chars[j] ^= i ^ (int) key ^ ~j; i = Integer.rotateLeft(i, 3) ^ j * 1850440538; key ^= (long) j; }
        return new String(chars);
    }
    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0x4fe39c4a19c1fd30L ^ 0xdfd53681ae0e649L, 1062863537);
    }
    static { strings = new String[1]; initStrings(); }
}
