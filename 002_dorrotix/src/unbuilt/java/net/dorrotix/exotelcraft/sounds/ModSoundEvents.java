/*
 * Registers the mod's sound events in the built-in sound event registry from static field
 * initializers, so every entry is added once, when the class is first initialized. Calling
 * loadClass is enough to trigger that. Each id is a namespace plus a dotted path, and the sound
 * location used for playback is the same id. register puts entries in the exotelcraft namespace,
 * while registerAF and registerForHolderAF use the nothingtoseeheremovealong namespace. Most
 * fields keep the bare SoundEvent; two keep the Holder.Reference the registry returns.
 */
package net.dorrotix.exotelcraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ModSoundEvents<T> {
    /**
     * Field initializers run in source order, so entries enter the registry in the order written
     * here. A path registered twice under one namespace makes Registry.register throw, which fails
     * class initialization.
     */
    public static final SoundEvent EQUIP_VR = register("equip.vr");
    public static final SoundEvent NERD_CREEPER_HURT = register("entity.creeper.nerd.hurt");
    public static final SoundEvent NERD_CREEPER_DEATH = register("entity.creeper.nerd.death");
    public static final SoundEvent OLD_HURT = register("old_hurt");
    public static final SoundEvent MUTATED_STALK_PIGLIN_AMBIENT = register("entity.mutated_stalk_piglin.ambient");
    public static final SoundEvent MUTATED_STALK_PIGLIN_HURT = register("entity.mutated_stalk_piglin.hurt");
    public static final SoundEvent MUTATED_STALK_PIGLIN_DEATH = register("entity.mutated_stalk_piglin.death");
    public static final SoundEvent MUTATED_STALK_PIGLIN_STEP = register("entity.mutated_stalk_piglin.step");
    public static final SoundEvent MUTATED_STALK_PIGLIN_ANGRY = register("entity.mutated_stalk_piglin.angry");
    public static final SoundEvent MUTATED_STALK_PIGLIN_CONVERTED_TO_ZOMBIFIED = register("entity.mutated_stalk_piglin.converted_to_zombified");
    /**
     * From here on, every entry uses the second namespace via registerAF or registerForHolderAF.
     */
    public static final SoundEvent THE_JOKE = registerAF("the_joke");
    public static final SoundEvent OOOF = registerAF("ooof");
    public static final SoundEvent BATTERY_ZAP = registerAF("block.potato_battery.zap");
    /**
     * Block sounds come in groups of five per block name: break, step, place, hit and fall.
     */
    public static final SoundEvent CORRUPTED_PEELGRASS_BLOCK_BREAK = registerAF("block.corrupted_peelgrass_block.break");
    public static final SoundEvent CORRUPTED_PEELGRASS_BLOCK_STEP = registerAF("block.corrupted_peelgrass_block.step");
    public static final SoundEvent CORRUPTED_PEELGRASS_BLOCK_PLACE = registerAF("block.corrupted_peelgrass_block.place");
    public static final SoundEvent CORRUPTED_PEELGRASS_BLOCK_HIT = registerAF("block.corrupted_peelgrass_block.hit");
    public static final SoundEvent CORRUPTED_PEELGRASS_BLOCK_FALL = registerAF("block.corrupted_peelgrass_block.fall");
    public static final SoundEvent PEELGRASS_BLOCK_BREAK = registerAF("block.peelgrass_block.break");
    public static final SoundEvent PEELGRASS_BLOCK_STEP = registerAF("block.peelgrass_block.step");
    public static final SoundEvent PEELGRASS_BLOCK_PLACE = registerAF("block.peelgrass_block.place");
    public static final SoundEvent PEELGRASS_BLOCK_HIT = registerAF("block.peelgrass_block.hit");
    public static final SoundEvent PEELGRASS_BLOCK_FALL = registerAF("block.peelgrass_block.fall");
    public static final SoundEvent POTONE_BREAK = registerAF("block.potone.break");
    public static final SoundEvent POTONE_STEP = registerAF("block.potone.step");
    public static final SoundEvent POTONE_PLACE = registerAF("block.potone.place");
    public static final SoundEvent POTONE_HIT = registerAF("block.potone.hit");
    public static final SoundEvent POTONE_FALL = registerAF("block.potone.fall");
    public static final SoundEvent GRAVTATER_BREAK = registerAF("block.gravtater.break");
    public static final SoundEvent GRAVTATER_STEP = registerAF("block.gravtater.step");
    public static final SoundEvent GRAVTATER_PLACE = registerAF("block.gravtater.place");
    public static final SoundEvent GRAVTATER_HIT = registerAF("block.gravtater.hit");
    public static final SoundEvent GRAVTATER_FALL = registerAF("block.gravtater.fall");
    public static final SoundEvent TERREDEPOMME_BREAK = registerAF("block.terredepomme.break");
    public static final SoundEvent TERREDEPOMME_STEP = registerAF("block.terredepomme.step");
    public static final SoundEvent TERREDEPOMME_PLACE = registerAF("block.terredepomme.place");
    public static final SoundEvent TERREDEPOMME_HIT = registerAF("block.terredepomme.hit");
    public static final SoundEvent TERREDEPOMME_FALL = registerAF("block.terredepomme.fall");
    /**
     * Stored as a Holder.Reference, which already is a Holder<SoundEvent>, so callers that need a
     * holder can use it without wrapping the event themselves.
     */
    public static final Holder.Reference<SoundEvent> ENTITY_POTATO_CHIPS = registerForHolderAF("entity.potato.chips");
    public static final SoundEvent PLAGUEWHALE_AMBIENT = registerAF("entity.plaguewhale.ambient");
    public static final SoundEvent MEGASPUD_DEATH = registerAF("entity.megaspud.death");
    public static final SoundEvent MEGASPUD_HURT = registerAF("entity.megaspud.hurt");
    public static final SoundEvent MEGASPUD_IDLE = registerAF("entity.megaspud.idle");
    public static final SoundEvent MEGASPUD_SUMMON = registerAF("entity.megaspud.summon");
    public static final SoundEvent MEGASPUD_FIREBALL = registerAF("entity.megaspud.fireball");
    public static final SoundEvent MEGASPUD_JUMP = registerAF("entity.megaspud.jump");
    public static final SoundEvent MEGASPUD_JUMP_HI = registerAF("entity.megaspud.jump_hi");
    public static final SoundEvent MEGASPUD_UPSET = registerAF("entity.megaspud.upset");
    public static final SoundEvent MEGASPUD_CHALLENGE = registerAF("entity.megaspud.challenge");
    public static final SoundEvent TOXIFIN_AMBIENT = registerAF("entity.toxifin.ambient");
    public static final SoundEvent TOXIFIN_AMBIENT_LAND = registerAF("entity.toxifin.ambient_land");
    public static final SoundEvent TOXIFIN_ATTACK = registerAF("entity.toxifin.attack");
    public static final SoundEvent TOXIFIN_DEATH = registerAF("entity.toxifin.death");
    public static final SoundEvent TOXIFIN_DEATH_LAND = registerAF("entity.toxifin.death_land");
    public static final SoundEvent TOXIFIN_FLOP = registerAF("entity.toxifin.flop");
    public static final SoundEvent TOXIFIN_HURT = registerAF("entity.toxifin.hurt");
    public static final SoundEvent TOXIFIN_HURT_LAND = registerAF("entity.toxifin.hurt_land");
    public static final SoundEvent POTATO_ZOMBIE_AMBIENT = registerAF("entity.zombie_potato.ambient");
    public static final SoundEvent POTATO_ZOMBIE_ATTACK_IRON_DOOR = registerAF("entity.zombie_potato.attack_iron_door");
    public static final SoundEvent POTATO_ZOMBIE_DEATH = registerAF("entity.zombie_potato.death");
    public static final SoundEvent POTATO_ZOMBIE_HURT = registerAF("entity.zombie_potato.hurt");
    public static final SoundEvent POTATO_ZOMBIE_INFECT = registerAF("entity.zombie_potato.infect");
    public static final SoundEvent POTATO_ZOMBIE_STEP = registerAF("entity.zombie_potato.step");
    /**
     * Looping ambient sounds, one per area path.
     */
    public static final SoundEvent AMBIENT_ARBORETUM_LOOP = registerAF("ambient.arboretum.loop");
    public static final SoundEvent AMBIENT_CORRUPTION_LOOP = registerAF("ambient.corruption.loop");
    public static final SoundEvent AMBIENT_FIELDS_LOOP = registerAF("ambient.fields.loop");
    public static final SoundEvent AMBIENT_HASH_LOOP = registerAF("ambient.hash.loop");
    public static final SoundEvent AMBIENT_WASTELAND_LOOP = registerAF("ambient.wasteland.loop");
    /**
     * Three separate respawn events with distinct ids, so each resolves to its own sound location.
     */
    public static final SoundEvent PLAYER_SPROUT_RESPAWN = registerAF("entity.player.sprout_respawn");
    public static final SoundEvent PLAYER_SPROUT_RESPAWN_1 = registerAF("entity.player.sprout_respawn_one");
    public static final SoundEvent PLAYER_SPROUT_RESPAWN_2 = registerAF("entity.player.sprout_respawn_two");
    public static final SoundEvent ENTITY_POTATO_PEEL = registerAF("entity.potato.peel");
    /**
     * Registered exactly like the other holder entry; nothing in this class treats it specially.
     */
    public static final Holder.Reference<SoundEvent> EMPTY_HOLDER = registerForHolderAF("intentionally_empty");
    public static final SoundEvent PLAGUEWHALE_AMBIENT_LAND = registerAF("entity.plaguewhale.ambient_land");
    public static final SoundEvent PLAUGEWHALE_DEATH = registerAF("entity.plaguewhale.death");
    public static final SoundEvent PLAGUEWHALE_DEATH_LAND = registerAF("entity.plaguewhale.death_land");
    public static final SoundEvent PLAGUEWHALE_FLOP = registerAF("entity.plaguewhale.flop");
    public static final SoundEvent PLAGUEWHALE_HURT = registerAF("entity.plaguewhale.hurt");
    public static final SoundEvent PLAGUEWHALE_HURT_LAND = registerAF("entity.plaguewhale.hurt_land");

    /**
     * Builds an exotelcraft id. fromNamespaceAndPath throws on path characters outside lowercase
     * letters, digits and . _ - /, which every path here avoids.
     */
    private static SoundEvent register(String path) {
        return register(ResourceLocation.fromNamespaceAndPath("exotelcraft", path));
    }

    /**
     * Builds an id in the default minecraft namespace and registers it like the others.
     */
    private static SoundEvent registerMc(String path){
        return register(ResourceLocation.withDefaultNamespace(path));
    }

    /**
     * Uses the same id as both the registry key and the sound location.
     */
    private static SoundEvent register(ResourceLocation locationLocation) {
        return register(locationLocation, locationLocation);
    }

    /**
     * createVariableRangeEvent sets no fixed range, so hearing distance follows volume: 16 blocks
     * up to volume 1, and 16 times the volume above it, so 2.0 gives 32. This is the value
     * ServerSoundSequenceBuilder reads through getRange. Registry.register returns the value it
     * stored.
     */
    private static SoundEvent register(ResourceLocation locationLocation, ResourceLocation soundLoc) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, locationLocation, SoundEvent.createVariableRangeEvent(soundLoc));
    }

    /**
     * Same as register(String), but in the nothingtoseeheremovealong namespace.
     */
    private static SoundEvent registerAF(String path) {
        return register(ResourceLocation.fromNamespaceAndPath("nothingtoseeheremovealong", path));
    }

    /**
     * Holder-returning variant of registerAF, in the same namespace.
     */
    private static Holder.Reference<SoundEvent> registerForHolderAF(String path) {
        return registerForHolder(ResourceLocation.fromNamespaceAndPath("nothingtoseeheremovealong", path));
    }

    /**
     * The key and the sound location are again the same id.
     */
    private static Holder.Reference<SoundEvent> registerForHolder(ResourceLocation locationLocation) {
        return registerForHolder(locationLocation, locationLocation);
    }

    /**
     * Registry.registerForHolder stores the event and returns the registry's reference holder for
     * that key instead of the event.
     */
    private static Holder.Reference<SoundEvent> registerForHolder(ResourceLocation locationLocation, ResourceLocation soundLoc) {
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, locationLocation, SoundEvent.createVariableRangeEvent(soundLoc));
    }

    /**
     * Invoking this static method initializes the class, which runs every register call above the
     * first time and does nothing on later calls. It must therefore be called while the registry
     * still accepts new entries.
     */
    public static void loadClass() {
    }
}
