// Stand-in for Minecraft's CreeperModel: only the members this mod uses.
package net.minecraft.client.model.monster.creeper;

public class CreeperModel {
}
