// Stand-in for Minecraft's UserNameToIdResolver: only the members this mod uses.
package net.minecraft.server.players;

public class UserNameToIdResolver {
}
