package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

// A music disc of the old kind: the comparator output it gives in a jukebox, the sound it plays and its length in seconds.
public class ModRecordItem extends Item {
    /**
     * Unlike Item, the properties come third and the length in seconds comes last.
     */
    public ModRecordItem(int comparatorOutput, Holder<SoundEvent> sound, Item.Properties properties, int lengthSeconds) {
        super(properties);
    }
}
