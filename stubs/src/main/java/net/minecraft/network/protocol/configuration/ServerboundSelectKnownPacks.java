// Stand-in for Minecraft's ServerboundSelectKnownPacks: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import java.util.List;
import net.minecraft.server.packs.repository.KnownPack;

public record ServerboundSelectKnownPacks(List<KnownPack> knownPacks) {
}
