// Stand-in for Minecraft's MoveToTargetSink: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class MoveToTargetSink {
}
