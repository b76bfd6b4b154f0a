// Stand-in for Minecraft's BlockSource: only the members this mod uses.
package net.minecraft.core.dispenser;

public class BlockSource {
}
