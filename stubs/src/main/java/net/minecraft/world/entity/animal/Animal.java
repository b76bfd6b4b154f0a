// Stand-in for Minecraft's Animal: only the members this mod uses.
package net.minecraft.world.entity.animal;

public class Animal {
}
