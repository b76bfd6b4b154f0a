// Stand-in for Minecraft's ResourceArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class ResourceArgument {
}
