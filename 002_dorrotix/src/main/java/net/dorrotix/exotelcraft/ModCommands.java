/*
 * Hooks CommandRegistry.registerCommands into the command event of NeoForge or of Fabric,
 * depending on PlatformBridge.PLATFORM_TYPE.
 */
package net.dorrotix.exotelcraft;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Hands the mod's commands to the command registration of the loader the game runs on.
 */
public class ModCommands {
    public static void register() {
        // On any other platform type, neither listener is added and no command is registered.
        if (PlatformBridge.PLATFORM_TYPE == GeneratorPreset.NEOFORGE) {
            NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> CommandRegistry.registerCommands(event.getDispatcher(), event.getBuildContext()));
        } else if (PlatformBridge.PLATFORM_TYPE == GeneratorPreset.FABRIC) {
            CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> CommandRegistry.registerCommands(dispatcher, context));
        }
    }
}
