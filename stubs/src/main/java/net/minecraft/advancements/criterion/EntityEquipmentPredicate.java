// Stand-in for Minecraft's EntityEquipmentPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class EntityEquipmentPredicate {
    public static class Builder {
    }
}
