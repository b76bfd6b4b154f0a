// Stand-in for Minecraft's EnvironmentAttributes: only the members this mod uses.
package net.minecraft.world.attribute;

import org.joml.Vector3f;

public interface EnvironmentAttributes {
    EnvironmentAttribute<BedRule> BED_RULE = new EnvironmentAttribute<>();
    EnvironmentAttribute<Boolean> FAST_LAVA = new EnvironmentAttribute<>();
    EnvironmentAttribute<Boolean> PIGLINS_ZOMBIFY = new EnvironmentAttribute<>();
    EnvironmentAttribute<Vector3f> SKY_COLOR = new EnvironmentAttribute<>();
    EnvironmentAttribute<Float> SUN_ANGLE = new EnvironmentAttribute<>();
    EnvironmentAttribute<Boolean> WATER_EVAPORATES = new EnvironmentAttribute<>();
}
