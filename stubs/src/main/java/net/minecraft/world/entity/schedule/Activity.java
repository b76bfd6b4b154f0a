// Stand-in for Minecraft's Activity: only the members this mod uses.
package net.minecraft.world.entity.schedule;

public class Activity {
}
