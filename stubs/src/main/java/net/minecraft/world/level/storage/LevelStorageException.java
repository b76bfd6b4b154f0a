// Stand-in for Minecraft's LevelStorageException: only the members this mod uses.
package net.minecraft.world.level.storage;

import net.minecraft.network.chat.Component;

public class LevelStorageException extends RuntimeException {
    private final Component messageComponent;

    public LevelStorageException(Component message) {
        // The message is String.valueOf of the component here, not its getString text as in
        // Minecraft.
        super(String.valueOf(message));
        this.messageComponent = message;
    }

    public Component getMessageComponent() { return messageComponent; }
}
