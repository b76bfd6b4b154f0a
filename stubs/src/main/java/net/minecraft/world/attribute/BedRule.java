// Stand-in for Minecraft's BedRule: only the members this mod uses.
package net.minecraft.world.attribute;

import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public record BedRule(boolean destroyOnUse, Optional<Component> errorMessage) {
    public boolean canSleep(Level level) {
        return !destroyOnUse;
    }
}
