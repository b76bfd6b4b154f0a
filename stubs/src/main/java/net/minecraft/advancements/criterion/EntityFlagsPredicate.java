// Stand-in for Minecraft's EntityFlagsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class EntityFlagsPredicate {
    public static class Builder {
    }
}
