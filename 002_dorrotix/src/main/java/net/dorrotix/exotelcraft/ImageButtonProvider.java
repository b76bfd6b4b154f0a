/*
 * Lets an implementor expose an ImageButton, or null when it has none.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.components.ImageButton;

import org.jetbrains.annotations.Nullable;

public interface ImageButtonProvider {
    @Nullable
    ImageButton getImageButton();
}
