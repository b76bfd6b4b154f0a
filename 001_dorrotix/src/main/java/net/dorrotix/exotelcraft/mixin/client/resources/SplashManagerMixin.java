/*
 * Replaces the splash text list with one read from another bundled text file when one of three mod
 * settings is on. The settings are checked in a fixed order: the herdcraft option first, then the
 * general active-config check, then the invert-mouse option. Each branch reads its file through
 * the client's resource manager, trims every line, drops lines whose hash matches a fixed
 * constant, and wraps the rest as literal splash components. When none of the settings is on, the
 * injection sets no return value and the vanilla loader runs.
 */
package net.dorrotix.exotelcraft.mixin.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SplashManager.class)
public class SplashManagerMixin {
    @Unique private static final Identifier SPLASHES_POTATO_LOCATION = Identifier.withDefaultNamespace("texts/splashes_potato.txt");
    @Unique private static final Identifier SPLASHES_CRAFTMINE_LOCATION = Identifier.withDefaultNamespace("texts/splashes_craftmine.txt");
    @Unique private static final Identifier SPLASHES_HERDCRAFT_LOCATION = Identifier.withDefaultNamespace("texts/splashes_herdcraft.txt");

    /**
     * Shadow stub for the vanilla helper that turns a line into a splash component; its body never
     * runs, because Mixin binds calls to the real method.
     */
    @Shadow private static Component literalSplash(String string){return null;}

    /**
     * Injected at HEAD and cancellable, so setting a return value here skips the vanilla body
     * entirely.
     */
    @Inject(method = "prepare(Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)Ljava/util/List;", at = @At(value = "HEAD"), cancellable = true)
    protected void prepare(ResourceManager resourceManager, ProfilerFiller profilerFiller, CallbackInfoReturnable<List<Component>> cir) {
        if(ExotelMod.getInstance().config.herdcraft().get()){
            try (BufferedReader bufferedreader = Minecraft.getInstance().getResourceManager().openAsReader(SPLASHES_HERDCRAFT_LOCATION)) {
                cir.setReturnValue(bufferedreader.lines().map(String::trim).filter((line) -> {
                    // Only lines whose hashCode equals this constant are removed, and any other
                    // line that shares that hash would be dropped too.
                    return switch (line.hashCode()) {
                        case 125780783 -> false;
                        default -> true;
                    };
                }).map(SplashManagerMixin::literalSplash).toList());
            } catch (IOException ioexception) {
                // A read failure still cancels the vanilla loader, so the menu gets no splashes at
                // all rather than the default ones.
                cir.setReturnValue(Collections.emptyList());
            }
        }
        else if (ExotelMod.isConfigActive()){
            try (BufferedReader bufferedreader = Minecraft.getInstance().getResourceManager().openAsReader(SPLASHES_CRAFTMINE_LOCATION)) {
                cir.setReturnValue(bufferedreader.lines().map(String::trim).filter((line) -> {
                    return switch (line.hashCode()) {
                        case 125780783 -> false;
                        default -> true;
                    };
                }).map(SplashManagerMixin::literalSplash).toList());
            } catch (IOException ioexception) {
                cir.setReturnValue(Collections.emptyList());
            }
        }
        else if (ExotelMod.getInstance().config.getInvertMouse().get()){
            try (BufferedReader bufferedreader = Minecraft.getInstance().getResourceManager().openAsReader(SPLASHES_POTATO_LOCATION)) {
                cir.setReturnValue(bufferedreader.lines().map(String::trim).filter((line) -> {
                    return switch (line.hashCode()) {
                        case 125780783 -> false;
                        default -> true;
                    };
                }).map(SplashManagerMixin::literalSplash).toList());
            } catch (IOException ioexception) {
                cir.setReturnValue(Collections.emptyList());
            }
        }
    }
}
