// Stand-in for Minecraft's EitherHolder: only the members this mod uses.
package net.minecraft.world.item;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;

public record EitherHolder<T>(Holder<T> holder) {
    public Optional<Holder<T>> unwrap(HolderLookup.Provider registries) { return Optional.ofNullable(this.holder); }
}
