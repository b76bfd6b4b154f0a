/*
 * Mixes into the screen that asks the player to confirm experimental features; it extends Screen
 * and declares only the constructor that Screen requires.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.ConfirmExperimentalFeaturesScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ConfirmExperimentalFeaturesScreen.class)
public abstract class ConfirmExperimentalFeaturesScreenMixin extends Screen {

    protected ConfirmExperimentalFeaturesScreenMixin(Component arg) {
        super(arg);
    }

}
