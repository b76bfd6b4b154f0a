// Stand-in for Minecraft's GameModeCommand: only the members this mod uses.
package net.minecraft.server.commands;

public class GameModeCommand {
}
