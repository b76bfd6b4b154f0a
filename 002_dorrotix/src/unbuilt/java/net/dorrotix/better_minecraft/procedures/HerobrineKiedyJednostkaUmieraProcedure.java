/*
 * Sends three translatable messages, keys better_minecraft.herobrine.1 to .3 in that order, as
 * ChatType.SYSTEM with Util.f_137441_. They go through m_11264_ on the current server's m_6846_().
 * Each message is guarded separately by the same two checks.
 */
package net.dorrotix.better_minecraft.procedures;

import net.minecraft.Util;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class HerobrineKiedyJednostkaUmieraProcedure {
    public static void execute(LevelAccessor world) {
        // When world.m_5776_() is true, this message is skipped; the next two blocks repeat the
        // test.
        if (!world.m_5776_()) {
            // ServerLifecycleHooks.getCurrentServer() returns null when no server is running, and
            // the message is then dropped without an error.
            MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
            if (_mcserv != null)
                _mcserv.m_6846_().m_11264_(
                        new TranslatableComponent("better_minecraft.herobrine.1"), ChatType.SYSTEM, Util.f_137441_);
        }
        if (!world.m_5776_()) {
            MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
            if (_mcserv != null)
                _mcserv.m_6846_().m_11264_(
                        new TranslatableComponent("better_minecraft.herobrine.2"), ChatType.SYSTEM, Util.f_137441_);
        }
        if (!world.m_5776_()) {
            MinecraftServer _mcserv = ServerLifecycleHooks.getCurrentServer();
            if (_mcserv != null)
                _mcserv.m_6846_().m_11264_(
                        new TranslatableComponent("better_minecraft.herobrine.3"), ChatType.SYSTEM, Util.f_137441_);
        }
    }
}
