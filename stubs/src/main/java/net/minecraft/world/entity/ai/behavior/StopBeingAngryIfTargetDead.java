// Stand-in for Minecraft's StopBeingAngryIfTargetDead: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class StopBeingAngryIfTargetDead {
}
