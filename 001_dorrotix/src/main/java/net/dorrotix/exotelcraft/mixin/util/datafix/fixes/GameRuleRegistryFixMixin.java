/*
 * Post-processes the dynamic returned by the game rule data fix's per-rule lambda so that saved
 * rules under older keys get renamed and converted. The nine mod rules move to the exotelcraft
 * namespace, and two rules move to the minecraft namespace. The two shadowed converters give
 * access to GameRuleRegistryFix's own private value converters.
 */
package net.dorrotix.exotelcraft.mixin.util.datafix.fixes;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.serialization.Dynamic;

import net.minecraft.util.datafix.fixes.GameRuleRegistryFix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(GameRuleRegistryFix.class)
public abstract class GameRuleRegistryFixMixin {
    /**
     * Calls resolve at runtime to GameRuleRegistryFix's private convertBoolean; this body does not
     * run.
     */
    @Shadow
    private static Dynamic<?> convertBoolean(Dynamic<?> dynamic) {
        return null;
    }
    /**
     * Resolves to the fix's private convertInteger, which takes explicit min and max bounds.
     */
    @Shadow
    private static Dynamic<?> convertInteger(Dynamic<?> dynamic, int min, int max) {
        return null;
    }

    /**
     * The target is the lambda by the name lambda$makeRule$1, so the injection requires a method
     * with exactly that name in GameRuleRegistryFix.
     */
    @ModifyReturnValue(method = "lambda$makeRule$1", at = @At(value = "RETURN"))
    private static Dynamic<?> fixModGameRules(Dynamic<?> dynamic) {
        // Each rename is applied to the result of the previous one. Every old key maps to a
        // distinct new key, so the order does not matter. floataterSizeLimit is converted as an
        // integer bounded by 0 and 256, and all the other rules are converted as booleans.
        return dynamic
                .renameAndFixField(
                        "enable_some_april_fools_for_vanilla",
                        "exotelcraft:enable_some_april_fools_for_vanilla",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "better_april_fools",
                        "exotelcraft:better_april_fools",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "3D_Shareware_v1.34",
                        "exotelcraft:3d_shareware_v1.34",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "23w13a_or_b",
                        "exotelcraft:23w13a_or_b",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "24w14potato",
                        "exotelcraft:24w14potato",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "better_transformation",
                        "exotelcraft:better_transformation",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "25w14craftmine",
                        "exotelcraft:25w14craftmine",
                        GameRuleRegistryFixMixin::convertBoolean
                ).renameAndFixField(
                        "floataterSizeLimit",
                        "minecraft:floatater_size_limit",
                        value -> convertInteger(value, 0, 256)
                ).renameAndFixField(
                        "neverEatArmor",
                        "minecraft:never_eat_armor",
                        GameRuleRegistryFixMixin::convertBoolean
                );
    }
}
