// Stand-in for Minecraft's CocoaBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CocoaBlock {
}
