// Stand-in for Minecraft's Attributes: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = null;
    public static final Holder<Attribute> ARMOR_TOUGHNESS = null;
    public static final Holder<Attribute> ATTACK_DAMAGE = null;
    public static final Holder<Attribute> ATTACK_SPEED = null;
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = null;
    public static final Holder<Attribute> BURNING_TIME = null;
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = null;
    public static final Holder<Attribute> FOLLOW_RANGE = null;
    public static final Holder<Attribute> GRAVITY = null;
    public static final Holder<Attribute> JUMP_STRENGTH = null;
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = null;
    public static final Holder<Attribute> LUCK = null;
    public static final Holder<Attribute> MAX_HEALTH = null;
    public static final Holder<Attribute> MINING_EFFICIENCY = null;
    public static final Holder<Attribute> MOVEMENT_SPEED = null;
    public static final Holder<Attribute> SAFE_FALL_DISTANCE = null;
    public static final Holder<Attribute> SCALE = null;
    public static final Holder<Attribute> SNEAKING_SPEED = null;
    public static final Holder<Attribute> SPAWN_REINFORCEMENTS_CHANCE = null;
    public static final Holder<Attribute> SUBMERGED_MINING_SPEED = null;
    public static final Holder<Attribute> WATER_MOVEMENT_EFFICIENCY = null;
}
