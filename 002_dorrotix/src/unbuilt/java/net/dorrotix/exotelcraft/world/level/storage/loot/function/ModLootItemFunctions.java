/*
 * Registers the apply_random_effect loot function type. This links its id to
 * ApplyRandomEffectFunction's codec so that loot tables can name it.
 */
package net.dorrotix.exotelcraft.world.level.storage.loot.function;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

public class ModLootItemFunctions {
    public static final LootItemFunctionType<ApplyRandomEffectFunction> APPLY_RANDOM_EFFECT = registerMc("apply_random_effect", ApplyRandomEffectFunction.CODEC);

    private static <T extends LootItemFunction> LootItemFunctionType<T> registerMc(String id, MapCodec<T> codec) {
        // withDefaultNamespace places the id in the minecraft namespace, which gives
        // minecraft:apply_random_effect. The new type object wraps the codec.
        return Registry.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, ResourceLocation.withDefaultNamespace(id), new LootItemFunctionType<T>(codec));
    }

    /**
     * Has no body. Calling it forces the class to load, so the registration runs.
     */
    public static void init(){}
}
