// Stand-in for Minecraft's EitherHolder: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public record EitherHolder<T>(Holder<T> holder) {
}
