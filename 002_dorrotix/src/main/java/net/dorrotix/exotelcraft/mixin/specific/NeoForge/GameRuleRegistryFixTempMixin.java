/*
 * Extends the game-rule conversion in GameRuleRegistryFix. Each Dynamic returned by the lambda
 * inside makeRule passes through a fixed chain of renameAndFixField calls. The chain moves nine
 * flat keys to namespaced ids and converts their values: eight through the target's
 * convertBoolean, and one through convertInteger with bounds 0 and 256.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.serialization.Dynamic;

import net.minecraft.util.datafix.fixes.GameRuleRegistryFix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Renames the mod's old game rule keys to their namespaced forms.
 * */
@Mixin(GameRuleRegistryFix.class)
public abstract class GameRuleRegistryFixTempMixin {
    /**
     * Shadow bodies are placeholders. Calls bind to the target's private converters, so the null
     * returns are not what callers receive.
     */
    @Shadow
    private static Dynamic<?> convertBoolean(Dynamic<?> input) {
        return null;
    }

    @Shadow
    private static  Dynamic<?> convertInteger(Dynamic<?> input, int min, int max) {
        return null;
    }


    /**
     * Modifying the lambda's return value means every rule record it produces carries these
     * renames before being returned to the target.
     */
    @ModifyReturnValue(
            method = "lambda$makeRule$0",
            at = @At("RETURN")
    )
    private static Dynamic<?> fixModGameRules(Dynamic<?> gameRuleData) {
        // Each step reassigns gameRuleData because renameAndFixField returns a Dynamic rather than
        // changing the one it is called on.
        gameRuleData = gameRuleData.renameAndFixField("enable_some_april_fools_for_vanilla", "exotelcraft:enable_some_april_fools_for_vanilla", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("better_april_fools", "exotelcraft:better_april_fools", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("3D_Shareware_v1.34", "exotelcraft:3d_shareware_v1.34", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("23w13a_or_b", "exotelcraft:23w13a_or_b", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("24w14potato", "exotelcraft:24w14potato", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("better_transformation", "exotelcraft:better_transformation", GameRuleRegistryFixTempMixin::convertBoolean);
        gameRuleData = gameRuleData.renameAndFixField("25w14craftmine", "exotelcraft:25w14craftmine", GameRuleRegistryFixTempMixin::convertBoolean);
        // This is the only integer rule in the chain. The lambda hands 0 and 256 to convertInteger
        // as its min and max arguments.
        gameRuleData = gameRuleData.renameAndFixField("floataterSizeLimit", "minecraft:floatater_size_limit", rule -> convertInteger(rule,0,256));
        // Like floataterSizeLimit, this key moves to the minecraft namespace rather than
        // exotelcraft. Both are also renamed from camel case to snake case.
        gameRuleData = gameRuleData.renameAndFixField("neverEatArmor","minecraft:never_eat_armor",GameRuleRegistryFixTempMixin::convertBoolean);
        return gameRuleData;
    }
}
