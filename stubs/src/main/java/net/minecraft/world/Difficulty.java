// Stand-in for Minecraft's Difficulty: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Literal constant name here; Minecraft returns translated text.
     */
    public Component getDisplayName() {
        return Component.literal(name());
    }

    public Component getInfo() {
        return Component.literal("");
    }

    public static Difficulty byId(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
