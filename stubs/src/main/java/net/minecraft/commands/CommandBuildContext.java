// Stand-in for Minecraft's CommandBuildContext: only the members this mod uses.
package net.minecraft.commands;

public class CommandBuildContext {
}
