// Stand-in for Minecraft's GameType: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.network.chat.Component;

public enum GameType {
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public Component getShortDisplayName() { return Component.translatable("gameMode." + name); }
    public boolean isCreative() { return this == CREATIVE; }
}
