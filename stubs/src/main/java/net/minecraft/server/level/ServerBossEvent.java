// Stand-in for Minecraft's ServerBossEvent: only the members this mod uses.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this(Mth.createInsecureUUID(), name, color, overlay);
    }

    public ServerBossEvent setDarkenScreen(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    public void addPlayer(ServerPlayer player) {
        // Only records the player, while Minecraft's version also sends the bar to them when it is
        // visible.
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }
}
