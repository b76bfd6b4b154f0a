// Stand-in for Minecraft's BonusChestFeature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class BonusChestFeature {
}
