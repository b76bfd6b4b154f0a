// Stand-in for Minecraft's NameAndId: only the members this mod uses.
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {
}
