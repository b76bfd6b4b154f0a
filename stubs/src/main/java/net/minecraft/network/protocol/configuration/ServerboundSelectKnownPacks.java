// Stand-in for Minecraft's ServerboundSelectKnownPacks: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ServerboundSelectKnownPacks {
}
