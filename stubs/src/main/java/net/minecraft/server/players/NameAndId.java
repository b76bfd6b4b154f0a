// Stand-in for Minecraft's NameAndId: only the members this mod uses.
package net.minecraft.server.players;

public class NameAndId {
}
