// Stand-in for Minecraft's SonicBoom: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior.warden;

public class SonicBoom {
}
