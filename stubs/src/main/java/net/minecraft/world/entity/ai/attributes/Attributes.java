// Stand-in for Minecraft's Attributes: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> AIR_DRAG_MODIFIER = register("air_drag_modifier");
    public static final Holder<Attribute> ARMOR = register("armor");
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness");
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage");
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed");
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range");
    public static final Holder<Attribute> BURNING_TIME = register("burning_time");
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("entity_interaction_range");
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range");
    public static final Holder<Attribute> GRAVITY = register("gravity");
    public static final Holder<Attribute> JUMP_STRENGTH = register("jump_strength");
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance");
    public static final Holder<Attribute> LUCK = register("luck");
    public static final Holder<Attribute> MAX_HEALTH = register("max_health");
    public static final Holder<Attribute> MINING_EFFICIENCY = register("mining_efficiency");
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed");
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = register("safe_fall_distance");
    public static final Holder<Attribute> SCALE = register("scale");
    public static final Holder<Attribute> SNEAKING_SPEED = register("sneaking_speed");
    public static final Holder<Attribute> SPAWN_REINFORCEMENTS_CHANCE = register("spawn_reinforcements_chance");
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = register("submerged_mining_speed");
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = register("water_movement_efficiency");

    /**
     * Every attribute here gets default 0 and no bounds and goes into no registry, unlike
     * Minecraft, where each has its own default and range (max health defaults to 20) and is
     * registered.
     */
    private static Holder<Attribute> register(String name) { return Holder.direct(new RangedAttribute("attribute.name." + name, 0.0, -Double.MAX_VALUE, Double.MAX_VALUE)); }
}
