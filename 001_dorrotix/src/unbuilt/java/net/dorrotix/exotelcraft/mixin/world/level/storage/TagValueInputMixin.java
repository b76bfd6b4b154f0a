/*
 * Exposes the CompoundTag that a TagValueInput reads from, through the mod's CompoundTagHolder
 * interface.
 */
package net.dorrotix.exotelcraft.mixin.world.level.storage;

import net.dorrotix.exotelcraft.CompoundTagHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.storage.TagValueInput;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(TagValueInput.class)
public class TagValueInputMixin implements CompoundTagHolder
{
    @Shadow @Final
    private CompoundTag input;

    /**
     * Returns the field itself, so changes through it are seen by the input.
     */
    @Override
    public CompoundTag getCompoundTag() {return input;}
}
