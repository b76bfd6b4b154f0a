/*
 * Defines a rule type that, when chosen at random, hands every online player a copy of one
 * randomly picked item stack. randomChange draws an item and count from the server's item registry
 * and wraps them in a GiveItemRule. The codec stores only that stack and rebuilds a GiveItemRule
 * from it. Both classes fill a private string table in their static initializers before any
 * instance reads it, because the codec field name and the description's translation key come from
 * those tables.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class GiveItemRuleType extends RuleChangeBase.Simple
{
    /**
     * String table filled once by initStrings from the static block; the constructor reads an
     * entry as the codec field name, so it must be filled before any instance is built.
     */
    private static String[] encryptedStrings = new String[(int) ((long) 779610455 ^ 779610454)];

    private final MapCodec<GiveItemRule> codec;

    static
    {
        initStrings();
    }

    @Override
    public MapCodec<RuleChange> codec()
    {
        // RuleSource.wrapMapCodec adapts the typed GiveItemRule codec to the RuleChange codec the
        // base class expects.
        return RuleSource.wrapMapCodec(this.codec);
    }

    private static void initStrings()
    {
        String[] strings = encryptedStrings;
        int index = (int) -1710122581L;
        char[] chars = "".toCharArray();
        // The index form (a | b) - (a & b) equals a ^ b, so the slot is the XOR of the two
        // constants.
        strings[(index | 0x9a1199ab) - (index & 0x9a1199ab)] = decryptString(chars, 0x7d75fb1958193d3dL ^ 0x7d75fb195819c3b4L, (int) ((long) 871136881 ^ 2055318925));
    }

    public GiveItemRuleType()
    {
        Codec<ItemStack> itemCodec = ItemStack.CODEC;
        int index = (int) -82766835L;
        String fieldName = encryptedStrings[(index | 0xfb11140d) - (index & 0xfb11140d)];
        // On decode, xmap wraps the stack in a new GiveItemRule bound to this instance; on encode
        // it reads back only rule.stack. The message is not serialized and is rebuilt in the
        // GiveItemRule constructor.
        this.codec = itemCodec.fieldOf(fieldName).xmap(GiveItemRule::new, (rule) -> rule.stack);
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] chars, long key, int seed)
    {
        int initial = (int) -702540737L;
        int base = (initial | 0xc84ceb71) & (~-934483087 | ~initial);
        // The forms (a | b) & (~a | ~b), (a | b) - (a & b) and a & ~b | b & ~a all equal a ^ b.
        // Each character is therefore XORed with a state mixed from the key's low 32 bits, the
        // index and the current seed.
        int state = (base | seed) - (base & seed);
        int start = (int) -322066229L;
        for (int i = (start | 0xeccda8cb) & (~-322066229 | ~start); i < chars.length; i++)
        {
            int keyLow = (int) key;
            int mix = (state | keyLow) & (~keyLow | ~state);
            int mask = (int) ((long) 232686330 ^ -232686331);
            int iMix = (i | mask) - (i & mask);
            int combined = (mix | iMix) & (~iMix | ~mix);
            int offset = seed - i * chars.length;
            state = i + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~i);
            char c = chars[i];
            // The char cast keeps only the low 16 bits of state, so higher bits never reach the
            // output.
            chars[i] = (char) ((c | state) & (~state | ~c));
            int shift = ((int) ((long) -1822468613 ^ -1822468860) | ~i) - ~i;
            int rotated = seed >>> ~(shift - 1);
            // seed >>> ~(shift - 1) shifts right by 32 - shift (mod 32), so this is a left
            // rotation of seed by shift. Because seed and key change at every step, characters
            // must be processed in order from index 0.
            seed = rotated + (seed << shift & ~rotated);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    public Optional<RuleChange> randomChange(MinecraftServer server, RandomSource random)
    {
        // The Optional is empty only when the registry yields no random item.
        return server.registryAccess().lookupOrThrow(Registries.ITEM).getRandom(random).map((item) ->
        {
            // The count is drawn inclusively between a fixed lower bound and the item's default
            // max stack size.
            int i = random.nextIntBetweenInclusive((int) ((long) 434672113 ^ 434672112), item.value().getDefaultMaxStackSize());
            return new GiveItemRule(new ItemStack(item, i));
        });
    }

    /**
     * One-shot rule change holding the stack to give. Its description message is built once at
     * construction.
     */
    protected class GiveItemRule extends RuleChangeBase.OneShotRuleChange
    {
        private static String[] encryptedStrings = new String[(int) ((long) 1168586755 ^ 1168586754)];

        final ItemStack stack;
        private final Component message;

        static
        {
            initStrings();
        }

        private static void initStrings()
        {
            String[] strings = encryptedStrings;
            char[] chars = "".toCharArray();
            int key = (int) 800351782L;
            int seed = (int) 1842801251L;
            strings[(key | 0x2fb46626) - (key & 0x2fb46626)] = decryptString(chars, 0xc8bb9280847f52abL ^ 0xc8bb9280847f5323L, (seed | 0x60edd5cf) & (~1626199503 | ~seed));
        }

        protected GiveItemRule(ItemStack stack)
        {
            this.stack = stack;
            // The count and display name are evaluated here, so the message reflects the stack as
            // it was when this rule was created.
            this.message = Component.translatable(encryptedStrings[(int) ((long) 724521724 ^ 724521724)], stack.getCount(), stack.getDisplayName());
        }

        @Override
        protected Component description()
        {
            return this.message;
        }

        @Override
        public void run(MinecraftServer server)
        {
            // Iterates over the players online at the moment run is called; players who join later
            // get nothing.
            for (ServerPlayer serverplayer : server.getPlayerList().getPlayers())
            {
                // Each player gets a fresh copy so that insertion, which can shrink the stack it
                // is given, never changes what the next player receives.
                ItemStack itemstack = this.stack.copy();
                if (serverplayer.addItem(itemstack))
                {
                    // The pickup sound plays only when addItem succeeds, at the player's position.
                    // Its pitch is randomized from the difference of two nextFloat draws.
                    serverplayer.level.playSound(null, serverplayer.getX(), serverplayer.getY(), serverplayer.getZ(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, Float.intBitsToFloat(0x66fb8efe & ~1488405043 | 0x58b74233 & ~1727762174), ((serverplayer.getRandom().nextFloat() - serverplayer.getRandom().nextFloat()) * Float.intBitsToFloat(0x4c5e45ad & ~1936553630 | 0x736d769e & ~1281246637) + Float.intBitsToFloat((0xa475cfc | 0x35c75cfc) - (0xa475cfc & 0x35c75cfc))) * Float.intBitsToFloat((0xfd25f229 | 0xbd25f229) & (~-1121586647 | ~-47844823)));
                }
                else
                {
                    // If the stack does not fit, whatever addItem left in the copy is dropped at
                    // the player instead.
                    ItemEntity itementity = serverplayer.drop(itemstack, ((int) -1061296776L & ~-1061296776 | 0xc0bde578 & ~(int) -1061296776L) != 0);
                    if (itementity != null)
                    {
                        // Removing the pickup delay and targeting this player's UUID lets the
                        // dropped stack be collected right away by the player it was meant for.
                        itementity.setNoPickUpDelay();
                        itementity.setTarget(serverplayer.getUUID());
                    }
                }

                // Pushes the inventory change to the client in both branches.
                serverplayer.containerMenu.broadcastChanges();
            }
        }

        // Decodes an obfuscated string literal in place.
        private static String decryptString(char[] chars, long key, int seed)
        {
            int initial = (int) ((long) -351321131 ^ -1227735111);
            int state = (initial | seed) & (~seed | ~initial);
            int start = (int) 1001360343L;
            for (int i = (start | 0x3baf8bd7) - (start & 0x3baf8bd7); i < chars.length; i++)
            {
                int keyLow = (int) key;
                int mix = (state | keyLow) - (state & keyLow);
                int maskSeed = (int) -736377260L;
                int mask = maskSeed & ~736377259 | 0x2be439ab & ~maskSeed;
                int iMix = (i | mask) - (i & mask);
                int combined = mix & ~iMix | iMix & ~mix;
                int offset = seed - i * chars.length;
                // Same XOR-based per-character scheme as the outer decryptString, with its own
                // constants.
                state = i + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~i);
                char c = chars[i];
                chars[i] = (char) (c & ~state | state & ~c);
                int shiftSeed = (int) 101897790L;
                int shift = ((shiftSeed | 0x612d6c1) - (shiftSeed & 0x612d6c1) | ~i) - ~i;
                int rotated = seed >>> ~(shift - 1);
                seed = rotated + (seed << shift & ~rotated);
                key ^= (long) shift;
            }
            return new String(chars);
        }
    }
}
