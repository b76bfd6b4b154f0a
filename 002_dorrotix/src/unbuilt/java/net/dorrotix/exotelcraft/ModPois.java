/*
 * Registers a point-of-interest type for the mod's portal block through a Forge deferred register,
 * and offers a reflective hook that passes the registered type to a static method on PoiType.
 * EXOTEL_PORTAL.get() only resolves after the deferred register has fired, so registerPOIs must be
 * called after registration.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableSet;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import net.dorrotix.exotelcraft.block.forge.ModBlocks;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPois {
    public static final DeferredRegister<PoiType> POINT_OF_INTEREST_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, "exotelcraft");

    /**
     * The PoiType arguments are zero tickets and a valid range of 1, so villagers cannot claim
     * this block as a job site.
     */
    public static final RegistryObject<PoiType> EXOTEL_PORTAL = POINT_OF_INTEREST_TYPES.register("exotel_portal",
            () -> new PoiType(getBlockStates(ModBlocks.EXOTEL_PORTAL.get()), 0, 1));

    public static void registerPOIs(){
        try {
            // invoke(null, ...) calls the found method as a static method; reflection errors are
            // printed and then swallowed, so the caller is never told.
            ObfuscationReflectionHelper.findMethod(PoiType.class, "registerBlockStates", PoiType.class).invoke(null, EXOTEL_PORTAL.get());
        } catch (InvocationTargetException | IllegalAccessException exception) {
            exception.printStackTrace();
        }
    }

    private static Set<BlockState> getBlockStates(Block block) {
        // ImmutableSet.copyOf gives the PoiType a fixed set that later changes to the source
        // collection cannot affect, and it collapses duplicates.
        return ImmutableSet.copyOf(block.m_49965_().m_61056_());
    }
}
