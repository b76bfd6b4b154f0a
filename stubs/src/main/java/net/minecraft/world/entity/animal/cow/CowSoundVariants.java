// Stand-in for Minecraft's CowSoundVariants: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

public class CowSoundVariants {
}
