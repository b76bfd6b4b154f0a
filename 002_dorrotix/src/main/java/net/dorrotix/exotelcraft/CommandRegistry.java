/*
 * Registers the mod's Brigadier commands on one dispatcher. The transform and unlock commands are
 * always added, while the fake-player, exotel, vote and unlock-effect commands are added only when
 * the platform implementation reports itself enabled.
 */
package net.dorrotix.exotelcraft;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;

public class CommandRegistry {
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        TransformCommands.register(dispatcher, context);
        UnlockCommand.register(dispatcher, context);
        // Checked once at registration, so a later change in the platform state does not add or
        // remove these commands until registration runs again.
        if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
            FakePlayerCommand.register(dispatcher);
            ExotelCommands.registerCommands(dispatcher, context);
            VoteCommand.register(dispatcher, context);
            UnlockEffectCommand.register(dispatcher, context);
        }
    }
}
