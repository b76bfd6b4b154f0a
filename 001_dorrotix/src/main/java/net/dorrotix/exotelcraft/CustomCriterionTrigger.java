package net.dorrotix.exotelcraft;

import net.minecraft.advancements.triggers.PlayerTrigger;

/**
 * A trigger registered by {@link ModTriggers} that fires for a player with no further conditions.
 */
public class CustomCriterionTrigger extends PlayerTrigger {
}
