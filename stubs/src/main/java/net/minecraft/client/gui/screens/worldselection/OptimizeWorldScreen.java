// Stand-in for Minecraft's OptimizeWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.datafixers.DataFixer;
import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelStorageSource;

public class OptimizeWorldScreen extends Screen {
    private final BooleanConsumer callback;

    private OptimizeWorldScreen(BooleanConsumer callback) {
        super(Component.translatable("optimizeWorld.title"));
        this.callback = callback;
    }

    public static OptimizeWorldScreen create(Minecraft minecraft, BooleanConsumer callback, DataFixer dataFixer, LevelStorageSource.LevelStorageAccess access, boolean eraseCache) {
        // Ignores dataFixer, access and eraseCache and starts no upgrade, so callback is never
        // called; Minecraft's screen runs the world upgrade.
        return new OptimizeWorldScreen(callback);
    }
}
