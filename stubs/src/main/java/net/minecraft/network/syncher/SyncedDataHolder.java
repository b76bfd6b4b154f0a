// Stand-in for Minecraft's SyncedDataHolder: only the members this mod uses.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    /**
     * Default no-op here; abstract in Minecraft.
     */
    default void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }
}
