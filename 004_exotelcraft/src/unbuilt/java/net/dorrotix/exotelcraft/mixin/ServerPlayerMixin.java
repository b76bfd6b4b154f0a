/*
 * Mixin applied to class_3222, extending class_1657 so inherited members can be referenced; each
 * @Shadow member binds to the target's own field or method, so the bodies written here are not
 * used at runtime.
 */
package net.dorrotix.exotelcraft.mixin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3222.class)
public class ServerPlayerMixin extends class_1657 {
    /**
     * Needed only to compile against class_1657's four-argument constructor.
     */
    public ServerPlayerMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world, pos, yaw, profile);
    }

    @Shadow public class_3244 field_13987;

    @Shadow private int field_13986;

    @Shadow private void method_14235(class_1703 screenHandler) {}

    @Shadow private void method_14237() {}

    @Shadow
    @Override
    public boolean method_7325() {
        // Returning false just satisfies the compiler; Mixin uses the target's implementation.
        return false;
    }

    @Shadow
    @Override
    public boolean method_7337() {
        return false;
    }
}
