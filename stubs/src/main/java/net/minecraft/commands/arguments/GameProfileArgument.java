// Stand-in for Minecraft's GameProfileArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

public class GameProfileArgument {
}
