// Stand-in for Minecraft's KnownPack: only the members this mod uses.
package net.minecraft.server.packs.repository;

public class KnownPack {
}
