// Stand-in for Minecraft's OpenDoorGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class OpenDoorGoal {
}
