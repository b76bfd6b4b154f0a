// Stand-in for Minecraft's EditWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelStorageSource;

public class EditWorldScreen extends Screen {
    private EditWorldScreen() { super(Component.translatable("selectWorld.edit")); }

    public static CompletableFuture<Boolean> conditionallyMakeBackupAndShowToast(boolean doBackup, LevelStorageSource.LevelStorageAccess access) {
        // Always completes with false and makes no backup, even when doBackup is true; Minecraft's
        // makes the backup and shows a toast.
        return CompletableFuture.completedFuture(false);
    }
}
