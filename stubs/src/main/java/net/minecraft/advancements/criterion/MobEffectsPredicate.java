// Stand-in for Minecraft's MobEffectsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class MobEffectsPredicate {
    public static class Builder {
    }
}
