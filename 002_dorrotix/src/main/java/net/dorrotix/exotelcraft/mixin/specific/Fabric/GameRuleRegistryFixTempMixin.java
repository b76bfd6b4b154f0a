/*
 * Changes the result of a game-rule data fix so that, after its own conversion returns, legacy
 * keys of this mod's rules are renamed to namespaced ids. The values are converted with the
 * target's own private helpers. Seven keys become booleans under the exotelcraft namespace. Two go
 * under the minecraft namespace: one integer with bounds 0 and 256, and one boolean.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.serialization.Dynamic;

import net.minecraft.util.datafix.fixes.GameRuleRegistryFix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = GameRuleRegistryFix.class)
public abstract class GameRuleRegistryFixTempMixin {
    /**
     * Shadow stubs: Mixin binds these to the target's private static methods, so the
     * AssertionError bodies are never reached.
     */
    @Shadow
    private static Dynamic<?> convertBoolean(Dynamic<?> dynamic) {throw new AssertionError();}
    @Shadow
    private static Dynamic<?> convertInteger(Dynamic<?> dynamic, int min, int max) {throw new AssertionError();}



    /**
     * Applied to the value the target method returns, so each rename works on data the core fix
     * has already converted.
     */
    @ModifyReturnValue(at=@At("RETURN"), method="method_76071")
    private static Dynamic<?> fixModGameRules(Dynamic<?> dynamic) {
        dynamic = dynamic.renameAndFixField("enable_some_april_fools_for_vanilla", "exotelcraft:enable_some_april_fools_for_vanilla", GameRuleRegistryFixTempMixin::convertBoolean);

        dynamic = dynamic.renameAndFixField("better_april_fools", "exotelcraft:better_april_fools", GameRuleRegistryFixTempMixin::convertBoolean);
        dynamic = dynamic.renameAndFixField("3D_Shareware_v1.34", "exotelcraft:3d_shareware_v1.34", GameRuleRegistryFixTempMixin::convertBoolean);
        dynamic = dynamic.renameAndFixField("23w13a_or_b", "exotelcraft:23w13a_or_b", GameRuleRegistryFixTempMixin::convertBoolean);
        dynamic = dynamic.renameAndFixField("24w14potato", "exotelcraft:24w14potato", GameRuleRegistryFixTempMixin::convertBoolean);
        dynamic = dynamic.renameAndFixField("better_transformation", "exotelcraft:better_transformation", GameRuleRegistryFixTempMixin::convertBoolean);
        dynamic = dynamic.renameAndFixField("25w14craftmine", "exotelcraft:25w14craftmine", GameRuleRegistryFixTempMixin::convertBoolean);

        // The bounds 0 and 256 are passed to the core integer conversion, unlike the boolean keys.
        dynamic = dynamic.renameAndFixField("floataterSizeLimit", "minecraft:floatater_size_limit", d -> convertInteger(d, 0, 256));
        dynamic = dynamic.renameAndFixField("neverEatArmor", "minecraft:never_eat_armor", GameRuleRegistryFixTempMixin::convertBoolean);

        return dynamic;
    }

}
