/*
 * Exposes the CompoundTag a TagValueInput reads from through NbtSerializable.toNbt. It returns the
 * shadowed field itself rather than a copy, so edits to the result change the input.
 */
package net.dorrotix.exotelcraft.mixin.world.level.storage;

import net.dorrotix.exotelcraft.NbtSerializable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.TagValueInput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(TagValueInput.class)
public class TagValueInputMixin implements NbtSerializable
{
	@Shadow @Final private CompoundTag input;

	@Override
	public CompoundTag toNbt() {return input;}
}
