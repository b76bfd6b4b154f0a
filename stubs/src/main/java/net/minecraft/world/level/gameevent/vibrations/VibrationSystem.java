// Stand-in for Minecraft's VibrationSystem: only the members this mod uses.
package net.minecraft.world.level.gameevent.vibrations;

import net.minecraft.world.level.Level;

public interface VibrationSystem {
    interface User {
    }

    class Data {
    }

    interface Ticker {
        /**
         * Does nothing here; Minecraft advances pending vibrations.
         */
        static void tick(Level level, Data data, User user) {}
    }
}
