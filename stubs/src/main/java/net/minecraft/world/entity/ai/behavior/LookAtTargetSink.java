// Stand-in for Minecraft's LookAtTargetSink: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class LookAtTargetSink {
}
