/*
 * Registers two sensor types in the built-in sensor registry when the class is first loaded, and
 * keeps them in public static fields. The static block fills decodedStrings first, because
 * registerSensor reads the namespace at index 0 and the two names at indices 1 and 2. Running the
 * registrations before initStrings would pass nulls. bootstrap is empty, so calling it only forces
 * the class to load, which runs the registration.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;

public class ModSensors {
   private static String[] decodedStrings;
   public static final SensorType<NearestLivingEntitySensor> secondarySensorType;
   public static final SensorType<PiglinAndHoglinSensor> primarySensorType;

   static {
      decodedStrings = new String[3];
      initStrings();
      primarySensorType = registerSensor(decodedStrings[1], PiglinAndHoglinSensor::new);
      secondarySensorType = registerSensor(decodedStrings[2], NearestLivingEntitySensor::new);
   }

   // Decodes an obfuscated string in place using a rolling key.
   private static String decodeString(char[] chars, long key, int seed) {
      int state = 0x4A4A8649 ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 255;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long) shift;
      }

      return new String(chars);
   }

   /**
    * Wraps the factory in a SensorType and registers it under namespace:name. The raw casts let a
    * generic Sensor subtype go through the registry's typed API, and the result is cast back to
    * the caller's type.
    */
   private static <U extends Sensor<?>> SensorType<U> registerSensor(String name, Supplier<U> factory) {
      DefaultedRegistry registry = BuiltInRegistries.SENSOR_TYPE;
      return (SensorType) Registry.register((Registry) registry,
            Identifier.fromNamespaceAndPath(decodedStrings[0], name), new SensorType(factory));
   }

   private static void initStrings() {
      decodedStrings[0] = decodeString("".toCharArray(), 0x5d43f04a0988253bL ^ 0x5d43f04a0988ad48L, 493410653 ^ -735011977);
      decodedStrings[1] = decodeString("".toCharArray(), 0x162645a90a3aabb8L ^ 0x162645a90a3aa8c2L, -1406364627 ^ -1971571743);
      decodedStrings[2] = decodeString("".toCharArray(), 0x34b629afbe8db6fcL ^ 0x34b629afbe8d339aL, -167978852 ^ 157236793);
   }

   /**
    * Calling this does nothing except load the class, which runs the static registrations above.
    */
   public static void bootstrap() {
   }
}
