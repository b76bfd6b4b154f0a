// Stand-in for Minecraft's UuidArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class UuidArgument {
}
