package net.dorrotix.exotelcraft.mixin.fabric;

import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TaggedChoice;
import com.mojang.datafixers.util.Pair;

import org.spongepowered.asm.mixin.Mixin;

// Unremapped mixin into DataFixerUpper's TaggedChoiceType; declares no members of its own.
@Mixin(value = TaggedChoice.TaggedChoiceType.class, priority = 1, remap = false)
public abstract class SomeFabricApiBugFixMixin<K> extends Type<Pair<K, ?>> {
}
