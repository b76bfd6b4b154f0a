// Stand-in for Minecraft's ExperienceOrb: only the members this mod uses.
package net.minecraft.world.entity;

public class ExperienceOrb {
}
