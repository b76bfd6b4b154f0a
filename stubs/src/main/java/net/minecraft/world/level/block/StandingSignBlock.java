// Stand-in for Minecraft's StandingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class StandingSignBlock {
}
