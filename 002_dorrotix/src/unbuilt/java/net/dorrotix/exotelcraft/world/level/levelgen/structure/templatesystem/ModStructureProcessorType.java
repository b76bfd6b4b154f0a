/*
 * Registers one structure processor type, portatol_block_age, under the exotelcraft namespace,
 * using the codec of PortatolBlockAgeProcessor.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;

public class ModStructureProcessorType {
    public static StructureProcessorType<PortatolBlockAgeProcessor> PORTATOL_BLOCK_AGE = register("portatol_block_age", PortatolBlockAgeProcessor.CODEC);
    private static <P extends StructureProcessor> StructureProcessorType<P> register(String name, MapCodec<P> codec) {
        // The lambda is the processor type itself. It returns the given codec whenever the
        // registry asks for it.
        return Registry.register(BuiltInRegistries.STRUCTURE_PROCESSOR, new ResourceLocation("exotelcraft", name), () -> codec);
    }

    /**
     * Calling this empty method loads the class, which runs the registration above.
     */
    public static void init(){}
}
