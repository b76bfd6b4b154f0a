/*
 * Registers sound events in the game's sound event registry under the "exotelcraft" namespace
 * while the class initialises. Each event uses its own id as its sound location and has a variable
 * range. loadClass has an empty body, but calling it forces that initialisation and so both
 * registrations.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class AlphaSounds {
    public AlphaSounds() {}

    public static final SoundEvent ALPHA_WOODEN_DOOR_CLOSE = register("block.alpha_wooden_door.close");
    public static final SoundEvent ALPHA_WOODEN_DOOR_OPEN = register("block.alpha_wooden_door.open");

    /**
     * Example: "block.alpha_wooden_door.open" becomes exotelcraft:block.alpha_wooden_door.open.
     */
    private static SoundEvent register(String name) {
        return register(new ResourceLocation("exotelcraft", name));
    }

    private static SoundEvent register(ResourceLocation location) {
        return register(location, location);
    }

    /**
     * Registers the event under location, while sound is the location the event plays.
     */
    private static SoundEvent register(ResourceLocation location, ResourceLocation sound) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(sound));
    }

    public static void loadClass() {}
}
