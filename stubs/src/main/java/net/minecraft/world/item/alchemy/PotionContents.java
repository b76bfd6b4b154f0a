// Stand-in for Minecraft's PotionContents: only the members this mod uses.
package net.minecraft.world.item.alchemy;

public class PotionContents {
}
