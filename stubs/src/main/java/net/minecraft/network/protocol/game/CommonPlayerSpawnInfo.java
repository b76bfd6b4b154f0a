// Stand-in for Minecraft's CommonPlayerSpawnInfo: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class CommonPlayerSpawnInfo {
}
