package net.dorrotix.exotelcraft.mixin.client.gui.screens.worldselection;

import net.dorrotix.exotelcraft.LevelStemAccess;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.core.Registry;
import net.minecraft.server.RegistryLayer;
import net.minecraft.world.level.dimension.LevelStem;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Custom generator world creation fix.
 *
 * <p>Replaces the standard datapack dimension validation in
 * {@link WorldCreationContext} with validation of the result of
 * {@link LevelStemAccess#createModifiedGenerator} for each dimension.
 */
@Mixin(value = WorldCreationContext.class, priority = 1)
public abstract class WorldCreationContextMixin {
    /** The layered registry access built from the worldgen registry layer. */
    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> worldgenRegistries;

    /**
     * Supplies the dimensions that the replacement validation walks over.
     */
    @Shadow public abstract Registry<LevelStem> datapackDimensions();

    /**
     * Replaces the {@code validate} call with a custom generator validation using
     * {@link LevelStemAccess#createModifiedGenerator}.
     */
    @Inject(
            method = "validate",
            at = @At("HEAD"),
            cancellable = true
    )
    public void validateMixin(CallbackInfo ci) {
        // Each dimension is validated through the modified generator against the composite
        // worldgen registries instead of its stored generator; any exception thrown by validate
        // propagates to the caller of validate.
        datapackDimensions().listElements().forEach((levelStem) -> LevelStemAccess.createModifiedGenerator(worldgenRegistries.compositeAccess(), levelStem).validate());
        // Cancelling stops the standard validation from also running on the unmodified stems.
        ci.cancel();
    }
}
