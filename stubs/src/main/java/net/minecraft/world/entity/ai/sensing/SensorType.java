// Stand-in for Minecraft's SensorType: only the members this mod uses.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;
import net.minecraft.world.entity.LivingEntity;

/**
 * Every constant creates a do-nothing base Sensor, not Minecraft's specialised sensors.
 */
public class SensorType<U extends Sensor<?>> {
    public static final SensorType<Sensor<LivingEntity>> NEAREST_LIVING_ENTITIES = new SensorType<>(Sensor::new);
    public static final SensorType<Sensor<LivingEntity>> NEAREST_PLAYERS = new SensorType<>(Sensor::new);
    public static final SensorType<Sensor<LivingEntity>> NEAREST_ITEMS = new SensorType<>(Sensor::new);
    public static final SensorType<Sensor<LivingEntity>> HURT_BY = new SensorType<>(Sensor::new);
    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() { return this.factory.get(); }
}
