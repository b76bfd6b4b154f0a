// Stand-in for Minecraft's CowSoundVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

public class CowSoundVariant {
}
