// Stand-in for Minecraft's NearestVisibleLivingEntities: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

public class NearestVisibleLivingEntities {
}
