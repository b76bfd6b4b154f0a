// Stand-in for Minecraft's GameNarrator: only the members this mod uses.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class GameNarrator {
    public static final Component NO_TITLE = Component.empty();

    /**
     * Narrates nothing, unlike Minecraft.
     */
    public void saySystemQueued(Component message) {}
}
