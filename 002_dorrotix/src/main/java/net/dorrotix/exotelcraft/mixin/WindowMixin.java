/*
 * Empty Mixin targeting Window; it injects nothing into that class.
 */
package net.dorrotix.exotelcraft.mixin;

import com.mojang.blaze3d.platform.Window;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Window.class)
public class WindowMixin {
}
