/*
 * Rule source whose changes each carry one key and one value. A subclass supplies codecs for both
 * plus three hooks, and the constructor builds a map codec that decodes a key field and a value
 * field into a MapRuleChange. Building a change calls describe at once, and applying it later
 * calls onSet for APPLY or onRemove for REVERT on the enclosing rule set. codec passes the stored
 * map codec through RuleSource.wrapMapCodec.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;

public abstract class AbstractRuleSet<K, V> implements RuleSource {
    private final MapCodec<MapRuleChange> mapCodec;
    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(this.mapCodec);
    }

    protected abstract void onRemove(K object);
    protected abstract void onSet(K object, V object2);
    protected abstract Component describe(K object, V object2);

    protected AbstractRuleSet(Codec<K> keyCodec, Codec<V> valueCodec) {
        // The key uses the field named by strings[1] and the value the field named by strings[0].
        // The static block fills both during class initialisation, so they are set before any
        // constructor runs.
        this.mapCodec = RecordCodecBuilder.mapCodec(instance -> instance.group(keyCodec.fieldOf(strings[(int) ((long) -1694752859 ^ -1694752860)]).forGetter(mapRuleChange -> mapRuleChange.key), valueCodec.fieldOf(strings[0]).forGetter(mapRuleChange -> mapRuleChange.value)).apply(instance, MapRuleChange::new));
    }

    /**
     * Non-static inner class, so each change stays bound to the rule set that built it; its hooks
     * and rule() point there.
     */
    protected class MapRuleChange implements RuleChange.Simple {
        private final Component description;
        final K key;
        final V value;

        public MapRuleChange(K object, V object2) {
            this.key = object;
            this.value = object2;
            // describe runs once per change, here at construction, not on each description() call.
            this.description = AbstractRuleSet.this.describe(object, object2);
        }

        public void apply(ChangeKind changeKind) {
            // Any kind other than REVERT or APPLY matches no case and does nothing.
            switch (changeKind) {
                case REVERT:
                    AbstractRuleSet.this.onRemove(this.key);
                    break;
                case APPLY:
                    AbstractRuleSet.this.onSet(this.key, this.value);
            }

        }

        public RuleSource rule() {
            return AbstractRuleSet.this;
        }

        public Component description() {
            return this.description;
        }
    }

    private static String[] strings = new String[(int) ((long) 538681996 ^ 538681998)];

    // Decodes an encrypted string constant in place
    private static String decryptString(char[] chars, long key, int seed) {
        int mask = 0x617f9774 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xff;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decryptString("\uc20d\ube92\ufd4a\ufe02\ufdda".toCharArray(), 0x9c04L, 0x6792feab);
        strings[1] = decryptString("\u1fb1\u369e\ufa07".toCharArray(), 0x11268L, 0x2fea9a22);
    }
}
