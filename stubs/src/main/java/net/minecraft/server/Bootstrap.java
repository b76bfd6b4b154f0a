// Stand-in for Minecraft's Bootstrap: only the members this mod uses.
package net.minecraft.server;

import java.io.PrintStream;

public class Bootstrap {
    public static final PrintStream STDOUT = System.out;
}
