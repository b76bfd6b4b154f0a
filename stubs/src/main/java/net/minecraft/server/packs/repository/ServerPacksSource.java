// Stand-in for Minecraft's ServerPacksSource: only the members this mod uses.
package net.minecraft.server.packs.repository;

public class ServerPacksSource {
}
