/*
 * Redirects sound events by registry key according to the rules held by RuleSetBase, caching each
 * resolved sound. getAlias looks up a sound's key in the inherited rule map and returns the mapped
 * target. The onSet and onRemove hooks empty the cache, so later lookups see the changed rules.
 * describe builds the translated text for one rule.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public class SoundEventAliases extends RuleSetBase<SoundEvent> {
    /**
     * Maps each requested sound to its result, including sounds that resolve to themselves, so
     * registry lookups run once per sound until a rule changes.
     */
    private final Map<SoundEvent, SoundEvent> aliasCache = new HashMap<>();

    public SoundEvent getAlias(SoundEvent sound) {
        return this.aliasCache.computeIfAbsent(sound, (key) -> {
            ResourceKey<SoundEvent> currentKey = BuiltInRegistries.SOUND_EVENT.getResourceKey(key).orElse(null);
            ResourceKey<SoundEvent> targetKey;
            SoundEvent targetSound;
            // Any missing step leaves the sound unchanged: the sound is not registered, it has no
            // rule, or its target key is absent from the registry.
            if (currentKey != null && (targetKey = this.ruleMap.get(currentKey)) != null && (targetSound = BuiltInRegistries.SOUND_EVENT.getValue(targetKey)) != null) {
                return targetSound;
            }

            return sound;
        });
    }

    @Override
    protected void onSet(ResourceKey<SoundEvent> from, ResourceKey<SoundEvent> to) {
        super.onSet(from, to);
        // Cleared after the base update, so results cached under the old rules are not returned.
        this.aliasCache.clear();
    }

    public SoundEventAliases() {
        super(Registries.SOUND_EVENT);
    }

    @Override
    protected Component describe(ResourceKey<SoundEvent> from, ResourceKey<SoundEvent> to) {
        // The first entry of strings serves as the translation key, with the short language forms
        // of both keys as its two arguments.
        return Component.translatable(strings[0], Component.literal(from.identifier().toShortLanguageKey()), Component.literal(to.identifier().toShortLanguageKey()));
    }

    @Override
    protected void onRemove(ResourceKey<SoundEvent> key) {
        super.onRemove(key);
        this.aliasCache.clear();
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] chars, long keyLong, int keyInt) {
        int seed = (int) ((long) -1845680763 ^ 1339332536);
        int mask = seed & ~keyInt | keyInt & ~seed;
        for (int index = (int) ((long) -1762334791 ^ -1762334791); index < chars.length; index++) {
            int low = (int) keyLong;
            int mixed = mask & ~low | low & ~mask;
            int flip = (int) ((long) 2137548434 ^ -2137548435);
            int flippedIndex = index & ~flip | flip & ~index;
            int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
            int offset = keyInt - index * chars.length;
            mask = index + ((~((combined | offset) - (combined & offset)) + 1) * keyInt & ~index);
            char c = chars[index];
            chars[index] = (char) (c & ~mask | mask & ~c);
            int shift = ((int) ((long) 1203196967 ^ 1203197144) | ~index) - ~index;
            int shifted = keyInt >>> ~shift + 1;
            keyInt = shifted + (keyInt << shift & ~shifted);
            keyLong ^= (long) shift;
        }
        return new String(chars);
    }

    private static String[] strings = new String[1];
    static {
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x9b0169f5830d3ed4L ^ 0x9b0169f5830c7d0fL, (int) ((long) -972706383 ^ 1853159275));
    }
}
