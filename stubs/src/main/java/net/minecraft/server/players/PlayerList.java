// Stand-in for Minecraft's PlayerList: only the members this mod uses.
package net.minecraft.server.players;

public class PlayerList {
}
