// Stand-in for Minecraft's ResourceSelectorArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class ResourceSelectorArgument {
}
