/*
 * Applies a mixin to the warden's nested vibration user class that adds no members.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.warden;

import net.minecraft.world.entity.monster.warden.Warden;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Warden.VibrationUser.class)
public class VibrationUserMixin {
}
