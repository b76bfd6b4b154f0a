// Stand-in for Minecraft's NbtTagArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class NbtTagArgument {
}
