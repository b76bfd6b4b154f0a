// Stand-in for Minecraft's CommandSourceStack: only the members this mod uses.
package net.minecraft.commands;

public class CommandSourceStack {
}
