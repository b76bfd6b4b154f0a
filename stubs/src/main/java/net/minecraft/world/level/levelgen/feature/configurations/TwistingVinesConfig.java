// Stand-in for Minecraft's TwistingVinesConfig: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public class TwistingVinesConfig {
}
