// Placeholder: the plugin names this NeoForge mixin, but nothing in the code says what it changes, so it only names its target.
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.network.chat.contents;

import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Having no members, this mixin leaves TranslatableContents' behaviour unchanged.
 */
@Mixin(TranslatableContents.class)
public abstract class TranslatableContentsMixin {
}
