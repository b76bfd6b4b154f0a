// Stand-in for Minecraft's ActivityData: only the members this mod uses.
package net.minecraft.world.entity.ai;

public class ActivityData<T> {
}
