package net.dorrotix.exotelcraft.mixin.client.gui.screens.worldselection;

import com.mojang.serialization.Dynamic;
import com.mojang.serialization.Lifecycle;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.dorrotix.exotelcraft.ConfirmDialogs;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.LevelStemAccess;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.DatapackLoadFailureScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * World loading and creation confirmation changes.
 *
 * <p>When the {@code isConfirmWorldCreation} config flag is enabled, the
 * world creation confirmation is handled here with the mod's own dialogs;
 * otherwise the standard flow runs.
 *
 * <p>Also adds a validation check when loading a world — validates the result of
 * {@link LevelStemAccess#createModifiedGenerator} with the loaded worldgen
 * registries before starting the server.
 */
@Mixin(value = WorldOpenFlows.class, priority = 1)
public abstract class WorldOpenFlowsMixin {
    @Shadow @Final
    private Minecraft minecraft;

    @Shadow
    @Final
    private static Logger LOGGER;

    @Shadow
    protected abstract void openWorldLoadLevelStem(LevelStorageSource.LevelStorageAccess levelSourceAccess, Dynamic<?> levelData, boolean safeMode, Runnable onCancel);

    @Shadow
    protected abstract void openWorldCheckWorldStemCompatibility(LevelStorageSource.LevelStorageAccess levelSourceAccess, WorldStem worldStem, PackRepository resourcePackRepository, Runnable onCancel);

    @Shadow
    public abstract WorldStem loadWorldStem(LevelStorageSource.LevelStorageAccess levelSourceAccess, Dynamic<?> levelSaveData, boolean safeMode, PackRepository resourcePackRepository) throws Exception;

    /**
     * Replaces the level stem open flow with our {@link LevelStemAccess} validation.
     *
     * <p>Loads the {@link WorldStem}, iterates over all level stem entries
     * in the composite registry access, and validates a modified generator for each
     * one via {@link LevelStemAccess#createModifiedGenerator}. Failures lead to the
     * datapack failure or safe mode failure screen.
     */
    @Inject(method = "openWorldLoadLevelStem", at = @At("HEAD"), cancellable = true)
    private void openWorldLoadLevelStemMixin(LevelStorageSource.LevelStorageAccess levelSourceAccess, Dynamic<?> levelData, boolean safeModeLevel, Runnable onCancel, CallbackInfo ci) {
        // The loading screen is shown before the possibly slow load, so the user sees progress
        // while packs and registries are read.
        this.minecraft.setScreenAndShow(new GenericMessageScreen(Component.translatable("selectWorld.resource_load")));
        PackRepository packRepository = ServerPacksSource.createPackRepository(levelSourceAccess);

        WorldStem worldStem;
        try {
            // A failure in loading or in any stem's validation lands in the same catch, so a bad
            // generator is treated like a datapack failure.
            worldStem = this.loadWorldStem(levelSourceAccess, levelData, safeModeLevel, packRepository);
            RegistryAccess.Frozen frozen = worldStem.registries().compositeAccess();
            // Validation uses the loaded world's frozen registries, so it checks the generators
            // the server would actually start with.
            frozen.lookupOrThrow(Registries.LEVEL_STEM).listElements().forEach((levelStem) -> LevelStemAccess.createModifiedGenerator(frozen, levelStem).validate());
        } catch (Exception exception) {
            LOGGER.warn("Failed to load level data or datapacks, can't proceed with server load", exception);
            // The first failure offers a retry in safe mode; choosing it re-enters this same
            // method with safeMode true.
            if (!safeModeLevel) {
                this.minecraft.gui.setScreen(new DatapackLoadFailureScreen(() -> {
                    // Cancelling releases the storage access before handing control back, since
                    // the world will not be opened.
                    levelSourceAccess.safeClose();
                    onCancel.run();
                }, () -> this.openWorldLoadLevelStem(levelSourceAccess, levelData, true, onCancel)));
            } else {
                // In safe mode there is no further retry, so the storage is released at once and
                // only a back action remains.
                levelSourceAccess.safeClose();
                this.minecraft.gui
                        .setScreen(
                                new AlertScreen(
                                        onCancel,
                                        Component.translatable("datapackFailure.safeMode.failed.title"),
                                        Component.translatable("datapackFailure.safeMode.failed.description"),
                                        CommonComponents.GUI_BACK,
                                        true
                                )
                        );
            }
            // The original method must not run after a failure, or it would try to load the world
            // a second time.
            ci.cancel();
            return;
        }

        // On success, control continues with the standard compatibility check using the already
        // loaded stem and pack repository.
        this.openWorldCheckWorldStemCompatibility(levelSourceAccess, worldStem, packRepository, onCancel);
        // Cancelling is required here too, since this handler fully replaces the original method.
        ci.cancel();
    }

    /**
     * Injects at the start of {@code confirmWorldCreation} to show the
     * "experimental" / "deprecated" confirmation dialogs with the mod's own dialogs.
     *
     * <p>When {@code isConfirmWorldCreation} is disabled, the standard method runs.
     * When enabled, the standard method is cancelled and:
     * <ul>
     *   <li>If no warning is needed (skip warnings or stable lifecycle) → run immediately</li>
     *   <li>If experimental lifecycle → show the experimental warning dialog</li>
     *   <li>Otherwise → show the deprecated warning dialog</li>
     * </ul>
     * Declining a dialog returns to the create world screen.
     */
    @Inject(method = "confirmWorldCreation",
            at = @At("HEAD"),
            cancellable = true)
    private static void confirmWorldCreationMixin(Minecraft minecraft, CreateWorldScreen screen, Lifecycle lifecycle, Runnable action, boolean skipWarnings, CallbackInfo ci) {
        // The config is loaded again on every call, so a change takes effect on the next world
        // creation.
        if (ExotelMod.getInstance().config.load().isConfirmWorldCreation()) {
            ci.cancel();
            BooleanConsumer ifAccepted = (isAccepted) -> {
                if (isAccepted) {
                    action.run();
                } else {
                    minecraft.gui.setScreen(screen);
                }
            };

            // Lifecycles are compared by identity, so only the shared stable and experimental
            // instances match; any other lifecycle gets the deprecated dialog.
            if (skipWarnings || lifecycle == Lifecycle.stable()) {
                action.run();
            } else if (lifecycle == Lifecycle.experimental()) {
                // The yes and no callbacks ignore their own argument and pass a fixed true or
                // false, so accepting runs the action and declining reopens the create world
                // screen.
                minecraft.gui.setScreen(ConfirmDialogs.createYesNo(screen, Component.translatable("selectWorld.warning.experimental.title"), Component.translatable("selectWorld.warning.experimental.question"), isAccepted -> ifAccepted.accept(true), isAccepted -> ifAccepted.accept(false)));
            } else {
                minecraft.gui.setScreen(ConfirmDialogs.createYesNo(screen, Component.translatable("selectWorld.warning.deprecated.title"), Component.translatable("selectWorld.warning.deprecated.question"), isAccepted -> ifAccepted.accept(true), isAccepted -> ifAccepted.accept(false)));
            }
        }
    }
}
