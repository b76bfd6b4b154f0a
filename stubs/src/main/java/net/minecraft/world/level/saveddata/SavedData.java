// Stand-in for Minecraft's SavedData: only the members this mod uses.
package net.minecraft.world.level.saveddata;

public class SavedData {
    private boolean dirty;

    public void setDirty() { setDirty(true); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return dirty; }
}
