/*
 * Extends Screen so the mixin matches the target's superclass, but it adds no fields, injections
 * or overrides to the confirmation screen for experimental features.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.ConfirmExperimentalFeaturesScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ConfirmExperimentalFeaturesScreen.class)
public abstract class ConfirmExperimentalFeaturesScreenMixin extends Screen {

    protected ConfirmExperimentalFeaturesScreenMixin(Component component) {
        super(component);
    }
}
