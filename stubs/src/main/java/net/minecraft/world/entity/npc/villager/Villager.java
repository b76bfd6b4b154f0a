// Stand-in for Minecraft's Villager: only the members this mod uses.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    /**
     * Null here; Minecraft returns plains-type data with no profession.
     */
    public static VillagerData createDefaultVillagerData() { return null; }
}
