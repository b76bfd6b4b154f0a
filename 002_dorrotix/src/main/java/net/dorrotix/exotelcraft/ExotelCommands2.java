/*
 * Registers one command whose literal name is built at class load by running a scrambled char
 * array through decodeString and storing the result in names. The static initializer fills names
 * before any call to registerCommands can read it. The command is limited to sources at the
 * game-master permission level, and running it does nothing except report 1.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ExotelCommands2
{
    /**
     * Holds the command name; sized to the single entry that initNames writes.
     */
    private static String[] names;

    static
    {
        names = new String[1];

        initNames();
    }

    private static void initNames()
    {
        names[0] = decodeString("\ua909\u042a\ub3bd\u500f\u410f\u27d3\uc811".toCharArray(), 0x138E5L, 0x7CA501CF);
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        // Sources below Commands.LEVEL_GAMEMASTERS do not see the command and cannot run it.
        dispatcher.register((LiteralArgumentBuilder) ((LiteralArgumentBuilder) (Commands.literal(names[0]).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)))).executes(ch -> {return runCommand((CommandSourceStack) ch.getSource());}));
    }

    private static int runCommand(CommandSourceStack source)
    {
        // A value of 1 tells Brigadier the command succeeded once.
        return 1;
    }

    // Decodes an obfuscated string in place.
    private static String decodeString(char[] c, long i, int m)
    {
        // Each char is XORed with a mask that changes per index, mixing in i, m, the index o and
        // the array length.
        int mask = 0x4E175617 ^ m;
        for (int o = 0; o < c.length; o++)
        {
            int mixed = mask ^ (int) i ^ ~o;
            int step = m - o * c.length;
            mask = o + (~((mixed ^ step) - 1) * m & ~o);
            c[o] = (char) (c[o] ^ mask);
            int shift = o & 0xFF;
            // Together with the next line this rotates m left by o mod 32 bits, because Java uses
            // only the low five bits of a shift count.
            int high = m >>> -shift;
            m = high + (m << shift & ~high);
            i ^= (long) shift;
        }

        return new String(c);
    }
}
