// Stand-in for Minecraft's Commands: only the members this mod uses.
package net.minecraft.commands;

public class Commands {
    public static class CommandSelection {
    }
}
