/*
 * Registers the mod's sound events through a deferred register, each one named in the
 * better_minecraft namespace and built from the same name with the mod prefix.
 */
package net.dorrotix.better_minecraft.world;

import net.dorrotix.better_minecraft.ExotelcraftMod;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds<T> {
    /**
     * This must stay above the event fields, because static initialisers run in order and
     * createEvent would otherwise find SOUNDS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "better_minecraft");
    public static final RegistryObject<SoundEvent> EQUIP_VR = createEvent("equip.vr");
    public static final RegistryObject<SoundEvent> ALPHA_GRASS = createEvent("block.step.grass.alfa");
    public static final RegistryObject<SoundEvent> NERD_CREEPER_HURT = createEvent("entity.creeper.nerd.hurt");
    public static final RegistryObject<SoundEvent> NERD_CREEPER_DEATH = createEvent("entity.creeper.nerd.death");
    public static final RegistryObject<SoundEvent> OLD_HURT = createEvent("old_hurt");

    /**
     * The supplier only runs when the register fires.
     */
    private static RegistryObject<SoundEvent> createEvent(String sound) {
        return SOUNDS.register(sound, () -> SoundEvent.m_262824_(ExotelcraftMod.prefix(sound)));
    }
}
