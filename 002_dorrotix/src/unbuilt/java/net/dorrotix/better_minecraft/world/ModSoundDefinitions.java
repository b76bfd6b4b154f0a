/*
 * A data generator provider that writes sound definitions for the better_minecraft namespace,
 * mapping four of the events registered in ModSounds to their sound files.
 */
package net.dorrotix.better_minecraft.world;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

public class ModSoundDefinitions extends SoundDefinitionsProvider {
    public ModSoundDefinitions(DataGenerator generator, ExistingFileHelper helper) {
        super(generator.getPackOutput(), "better_minecraft", helper);
    }

    public void registerSounds() {
        // Several sounds in one definition let the game pick among them each time the event plays;
        // stream() marks each file to be streamed rather than loaded whole.
        this.add(ModSounds.ALPHA_GRASS, this.definition().with(new SoundDefinition.Sound[]{this.sound("better_minecraft:grass1").stream(), this.sound("better_minecraft:grass2").stream(), this.sound("better_minecraft:grass3").stream(), this.sound("better_minecraft:grass4").stream(), this.sound("better_minecraft:grass5").stream(), this.sound("better_minecraft:grass6").stream()}));
        this.add(ModSounds.NERD_CREEPER_HURT, this.definition().with(new SoundDefinition.Sound[]{this.sound("better_minecraft:creepernerd1").stream(), this.sound("better_minecraft:creeperneerd2").stream(), this.sound("better_minecraft:creepernerd3").stream(), this.sound("better_minecraft:creepernerd4").stream()}));
        // A single-entry definition always plays the same file.
        this.add(ModSounds.NERD_CREEPER_DEATH, this.definition().with(new SoundDefinition.Sound[]{this.sound("better_minecraft:creepernerddeatch").stream()}));
        this.add(ModSounds.OLD_HURT, this.definition().with(new SoundDefinition.Sound[]{this.sound("better_minecraft:old_hurt").stream()}));
    }
}
