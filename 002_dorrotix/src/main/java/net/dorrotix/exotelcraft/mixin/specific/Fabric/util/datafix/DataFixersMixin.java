// Placeholder: the plugin names this Fabric mixin, but nothing in the code says what it changes, so it only names its target.
package net.dorrotix.exotelcraft.mixin.specific.Fabric.util.datafix;

import net.minecraft.util.datafix.DataFixers;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Having no members, this mixin leaves DataFixers' behaviour unchanged.
 */
@Mixin(DataFixers.class)
public abstract class DataFixersMixin {
}
