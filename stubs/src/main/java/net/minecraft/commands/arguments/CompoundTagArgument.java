// Stand-in for Minecraft's CompoundTagArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class CompoundTagArgument {
}
