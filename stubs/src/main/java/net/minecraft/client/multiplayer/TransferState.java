// Stand-in for Minecraft's TransferState: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.Map;
import net.minecraft.resources.Identifier;

public record TransferState(Map<Identifier, byte[]> cookies) {
}
