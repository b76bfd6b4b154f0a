// Stand-in for Minecraft's ProfileResolver: only the members this mod uses.
package net.minecraft.server.players;

public class ProfileResolver {
}
