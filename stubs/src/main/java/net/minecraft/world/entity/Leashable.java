// Stand-in for Minecraft's Leashable: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface Leashable {
    LeashData getLeashData();
    void setLeashData(LeashData leashData);

    default boolean isLeashed() { return getLeashData() != null && getLeashData().leashHolder != null; }
    default Entity getLeashHolder() { return getLeashData() == null ? null : getLeashData().leashHolder; }
    default void setLeashedTo(Entity holder, boolean broadcast) { setLeashData(new LeashData(holder)); }
    default void removeLeash() { setLeashData(null); }
    default boolean canBeLeashed() { return true; }
    /**
     * Both read and write nothing in this stub; the game saves and restores the leash holder with
     * the entity.
     */
    default void readLeashData(ValueInput input) { }
    default void writeLeashData(ValueOutput output, LeashData leashData) { }

    final class LeashData {
        public Entity leashHolder;

        public LeashData(Entity leashHolder) {
            this.leashHolder = leashHolder;
        }
    }
}
