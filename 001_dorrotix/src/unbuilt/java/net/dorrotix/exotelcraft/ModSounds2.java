/*
 * Registers a set of sound events in the game's built-in sound-event registry while the class
 * initializes, and exposes each registered SoundEvent or holder reference as a public static final
 * field. A static block first builds a 90-entry string table through initStrings, fillStringTable
 * and decryptString. Every field initializer then takes its identifier parts from that table by a
 * constant index. Most fields pass a path to registerModSound, registerDefaultSound or
 * registerGameSound, which pick a namespace and lead into registerSound and Registry.register,
 * while holder fields follow the parallel registerSoundHolder path through
 * Registry.registerForHolder. Calling the empty init method is one way to trigger all of this at a
 * chosen moment.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

/**
 * Every public field here is created during class initialization, so any exception in one
 * initializer, such as a bad index or a missing lookup key, aborts initialization of the whole
 * class at once.
 */
public final class ModSounds2<T> {

    /**
     * Shared lookup table read by every field initializer and by the namespace helpers. It stays
     * null until initStrings allocates it, so nothing may read it before the static block has run.
     * Only fillStringTable writes its entries.
     */
    private static String[] decodedStrings;

    // The string table has to be filled before the sound fields below are initialized.
    static {
        // Java runs static blocks and static field initializers in textual order, so this block
        // must stay above the first field that reads decodedStrings. A field moved above it would
        // index a null array, throw NullPointerException and fail class initialization with
        // ExceptionInInitializerError.
        initStrings();
    }

    /**
     * Each index is a constant int expression folded at compile time. It must land in 0 to 89, the
     * table size set in initStrings, or the lookup throws ArrayIndexOutOfBoundsException and the
     * class fails to initialize. The field keeps the SoundEvent that Registry.register returns.
     */
    public static final SoundEvent soundEvent01 = registerModSound(decodedStrings[(0x8d431996 | 0x8d431994) & (0x72bce66b | 0x72bce669)]);
    public static final SoundEvent soundEvent02 = registerModSound(decodedStrings[0xeec84076 & 0x1137bf8a | 0xeec84075 & 0x1137bf89]);
    public static final SoundEvent soundEvent03 = registerModSound(decodedStrings[(0xff8442b4 | 0xff8442b0) - (~0x7bbd4b & ~0x7bbd4f)]);
    /**
     * This index form reduces to a plain XOR, because (a | b) - (a & b) equals a ^ b for any ints.
     * Editing any one constant changes which table entry, and so which identifier, gets
     * registered.
     */
    public static final SoundEvent soundEvent04 = registerModSound(decodedStrings[(0x275709ab | 0x275709ae) - (0x275709ab & 0x275709ae)]);
    /**
     * Casting the XOR of two longs to int keeps only its low 32 bits, so the high halves of both
     * constants are discarded. This holds when the second long starts with ffffffff as well.
     */
    public static final SoundEvent soundEvent05 = registerModSound(decodedStrings[(int)(0x3f9659b48be012ebL ^ 0xffffffff8be012edL)]);
    public static final SoundEvent soundEvent06 = registerModSound(decodedStrings[(0x9650fb9b | 0x9650fb9c) & (0x69af0463 | 0x69af0464)]);
    public static final SoundEvent soundEvent07 = registerModSound(decodedStrings[(0x97e84d76 | 0x97e84d7e) & (0x6817b281 | 0x6817b289)]);
    public static final SoundEvent soundEvent08 = registerModSound(decodedStrings[(0x4c9a0de1 | 0x4c9a0de8) & (0xb365f217 | 0xb365f21e)]);
    public static final SoundEvent soundEvent09 = registerModSound(decodedStrings[(0xf140392b | 0xf1403921) & (0xebfc6de | 0xebfc6d4)]);
    public static final SoundEvent soundEvent10 = registerModSound(decodedStrings[(0xaf206e9f | 0xaf206e94) - (0xaf206e9f & 0xaf206e94)]);
    /**
     * This is the only field registered through registerDefaultSound, so its identifier uses the
     * default namespace rather than a namespace read from the table.
     */
    public static final SoundEvent soundEvent11 = registerDefaultSound(decodedStrings[(0x5907a7b7 | 0x5907a7bb) - (0x5907a7b7 & 0x5907a7bb)]);
    /**
     * From here on most fields go through registerGameSound, which reads a different table slot as
     * namespace than registerModSound. The helper a line calls, not its index, decides the
     * namespace.
     */
    public static final SoundEvent soundEvent12 = registerGameSound(decodedStrings[0x251868eb & 0xdae79719 | 0x251868e6 & 0xdae79714]);
    public static final SoundEvent soundEvent13 = registerGameSound(decodedStrings[(0xf9999ba | 0xf9999b4) & (0xf066664b | 0xf0666645)]);
    public static final SoundEvent soundEvent14 = registerGameSound(decodedStrings[(0x8b11ef53 | 0x8b11ef5c) & (0x74ee10a3 | 0x74ee10ac)]);
    public static final SoundEvent soundEvent15 = registerGameSound(decodedStrings[0x848427cd & 0x7b7bd822 | 0x848427dd & 0x7b7bd832]);
    public static final SoundEvent soundEvent16 = registerGameSound(decodedStrings[(0x9741953c | 0x9741952d) & (0x68be6ad2 | 0x68be6ac3)]);
    public static final SoundEvent soundEvent17 = registerGameSound(decodedStrings[(0x67ffe0d6 | 0x67ffe0c4) & (0x98001f3b | 0x98001f29)]);
    public static final SoundEvent soundEvent18 = registerGameSound(decodedStrings[(0x281be7df | 0x281be7cc) & (0xd7e41833 | 0xd7e41820)]);
    public static final SoundEvent soundEvent19 = registerGameSound(decodedStrings[0x4eda1122 & 0xb125eec9 | 0x4eda1136 & 0xb125eedd]);
    public static final SoundEvent soundEvent20 = registerGameSound(decodedStrings[(int)(0x161b9809664f2dfaL ^ 0x664f2defL)]);
    public static final SoundEvent soundEvent21 = registerGameSound(decodedStrings[(int)(0xb3b528dae7e486b3L ^ 0xffffffffe7e486a5L)]);
    public static final SoundEvent soundEvent22 = registerGameSound(decodedStrings[(0x730d9634 | 0x730d9623) & (0x8cf269dc | 0x8cf269cb)]);
    public static final SoundEvent soundEvent23 = registerGameSound(decodedStrings[(0x69696edb | 0x69696ec3) - (0x69696edb & 0x69696ec3)]);
    public static final SoundEvent soundEvent24 = registerGameSound(decodedStrings[(int)(0x27af52ed58d73c77L ^ 0x58d73c6eL)]);
    public static final SoundEvent soundEvent25 = registerGameSound(decodedStrings[0xb512a911 & 0x4aed56f4 | 0xb512a90b & 0x4aed56ee]);
    public static final SoundEvent soundEvent26 = registerGameSound(decodedStrings[0x76d50d0f & 0x892af2eb | 0x76d50d14 & 0x892af2f0]);
    public static final SoundEvent soundEvent27 = registerGameSound(decodedStrings[(int)(0x5f57a01398cd06b7L ^ 0xffffffff98cd06abL)]);
    public static final SoundEvent soundEvent28 = registerGameSound(decodedStrings[0xc8cc71c5 & 0x37338e27 | 0xc8cc71d8 & 0x37338e3a]);
    public static final SoundEvent soundEvent29 = registerGameSound(decodedStrings[(0x99ec3722 | 0x99ec373c) & (0x6613c8c3 | 0x6613c8dd)]);
    public static final SoundEvent soundEvent30 = registerGameSound(decodedStrings[(0x1d50a194 | 0x1d50a18b) - (0x1d50a194 & 0x1d50a18b)]);
    public static final SoundEvent soundEvent31 = registerGameSound(decodedStrings[(0xa6a8532d | 0xa6a8530d) & (0x5957acf2 | 0x5957acd2)]);
    public static final SoundEvent soundEvent32 = registerGameSound(decodedStrings[(0x332f5033 | 0x332f5012) - (0x332f5033 & 0x332f5012)]);
    public static final SoundEvent soundEvent33 = registerGameSound(decodedStrings[(int)(0x97b2d60ac847b46bL ^ 0xffffffffc847b449L)]);
    public static final SoundEvent soundEvent34 = registerGameSound(decodedStrings[(0xe3081f76 | 0xe3081f55) & (0x1cf7e0aa | 0x1cf7e089)]);
    public static final SoundEvent soundEvent35 = registerGameSound(decodedStrings[(0x56df6165 | 0x56df6141) & (0xa9209ebe | 0xa9209e9a)]);
    public static final SoundEvent soundEvent36 = registerGameSound(decodedStrings[(int)(0xe01e16e9de73b041L ^ 0xffffffffde73b064L)]);
    public static final SoundEvent soundEvent37 = registerGameSound(decodedStrings[(int)(0x13e1ed754be8e540L ^ 0x4be8e566L)]);
    public static final SoundEvent soundEvent38 = registerGameSound(decodedStrings[(0x48dc06d | 0x48dc04a) - (0x48dc06d & 0x48dc04a)]);
    public static final SoundEvent soundEvent39 = registerGameSound(decodedStrings[(0x19d41c02 | 0x19d41c2a) & (0xe62be3d5 | 0xe62be3fd)]);

    /**
     * Registered through registerModSoundHolder, so the field keeps the Holder.Reference produced
     * by Registry.registerForHolder instead of a bare SoundEvent.
     */
    public static final Holder.Reference<SoundEvent> soundHolder01 = registerModSoundHolder(decodedStrings[(int)(0x8e49f40219582a5dL ^ 0x19582a74L)]);

    public static final SoundEvent soundEvent41 = registerGameSound(decodedStrings[(0x6f5ddb23 | 0x6f5ddb09) & (0x90a224f6 | 0x90a224dc)]);
    public static final SoundEvent soundEvent42 = registerGameSound(decodedStrings[0xd1716687 & 0x2e8e9953 | 0xd17166ac & 0x2e8e9978]);
    public static final SoundEvent soundEvent43 = registerGameSound(decodedStrings[(int)(0xe52717259cf0258eL ^ 0xffffffff9cf025a2L)]);
    public static final SoundEvent soundEvent44 = registerGameSound(decodedStrings[(int)(0x118b1340ae20e14dL ^ 0xffffffffae20e160L)]);
    public static final SoundEvent soundEvent45 = registerGameSound(decodedStrings[(0x920c0f7e | 0x920c0f50) & (0x6df3f0af | 0x6df3f081)]);
    public static final SoundEvent soundEvent46 = registerGameSound(decodedStrings[(int)(0xc4688888ed0820caL ^ 0xffffffffed0820e5L)]);
    public static final SoundEvent soundEvent47 = registerGameSound(decodedStrings[(0x1118267e | 0x1118264e) - (0x1118267e & 0x1118264e)]);
    public static final SoundEvent soundEvent48 = registerGameSound(decodedStrings[(0x4cad74ec | 0x4cad74dd) & (0xb3528b22 | 0xb3528b13)]);
    public static final SoundEvent soundEvent49 = registerGameSound(decodedStrings[(int)(0xc1c3331095629da6L ^ 0xffffffff95629d94L)]);
    public static final SoundEvent soundEvent50 = registerGameSound(decodedStrings[(0x295757d4 | 0x295757e7) & (0xd6a8a818 | 0xd6a8a82b)]);
    public static final SoundEvent soundEvent51 = registerGameSound(decodedStrings[(0x9bd9b62d | 0x9bd9b619) - (0x9bd9b62d & 0x9bd9b619)]);
    public static final SoundEvent soundEvent52 = registerGameSound(decodedStrings[(int)(0xa1e3cde60ada5734L ^ 0xada5701L)]);
    public static final SoundEvent soundEvent53 = registerGameSound(decodedStrings[(0x804dd7c8 | 0x804dd7fe) & (0x7fb22801 | 0x7fb22837)]);
    public static final SoundEvent soundEvent54 = registerGameSound(decodedStrings[(int)(0x86cdb5768be86a56L ^ 0xffffffff8be86a61L)]);
    public static final SoundEvent soundEvent55 = registerGameSound(decodedStrings[(0x704c3747 | 0x704c377f) - (0x704c3747 & 0x704c377f)]);
    public static final SoundEvent soundEvent56 = registerGameSound(decodedStrings[0xc46ec4ce & 0x3b913b08 | 0xc46ec4f7 & 0x3b913b31]);
    public static final SoundEvent soundEvent57 = registerGameSound(decodedStrings[0x282f7ef7 & 0xd7d08132 | 0x282f7ecd & 0xd7d08108]);
    public static final SoundEvent soundEvent58 = registerGameSound(decodedStrings[(0xcff64b92 | 0xcff64ba9) - (0xcff64b92 & 0xcff64ba9)]);
    public static final SoundEvent soundEvent59 = registerGameSound(decodedStrings[(0xdd6b8a93 | 0xdd6b8aaf) - (0xdd6b8a93 & 0xdd6b8aaf)]);
    public static final SoundEvent soundEvent60 = registerGameSound(decodedStrings[(0xa66efe | 0xa66ec3) - (0xa66efe & 0xa66ec3)]);
    public static final SoundEvent soundEvent61 = registerGameSound(decodedStrings[(0x87a819e0 | 0x87a819de) - (0x87a819e0 & 0x87a819de)]);
    public static final SoundEvent soundEvent62 = registerGameSound(decodedStrings[0xdb3ba7d1 & 0x24c45811 | 0xdb3ba7ee & 0x24c4582e]);
    public static final SoundEvent soundEvent63 = registerGameSound(decodedStrings[0x39d190ff & 0xc62e6f40 | 0x39d190bf & 0xc62e6f00]);
    public static final SoundEvent soundEvent64 = registerGameSound(decodedStrings[(0x984933d9 | 0x98493398) - (0x984933d9 & 0x98493398)]);
    public static final SoundEvent soundEvent65 = registerGameSound(decodedStrings[(0xe246a7c3 | 0xe246a781) - (0xe246a7c3 & 0xe246a781)]);
    public static final SoundEvent soundEvent66 = registerGameSound(decodedStrings[(0x305ed9ea | 0x305ed9a9) - (0x305ed9ea & 0x305ed9a9)]);
    public static final SoundEvent soundEvent67 = registerGameSound(decodedStrings[0x8e9c9b14 & 0x716364af | 0x8e9c9b50 & 0x716364eb]);
    public static final SoundEvent soundEvent68 = registerGameSound(decodedStrings[(0x814f2a0a | 0x814f2a4f) & (0x7eb0d5b0 | 0x7eb0d5f5)]);
    public static final SoundEvent soundEvent69 = registerGameSound(decodedStrings[0x98db6a8f & 0x67249536 | 0x98db6ac9 & 0x67249570]);
    public static final SoundEvent soundEvent70 = registerGameSound(decodedStrings[(0x512c5b96 | 0x512c5bd1) & (0xaed3a42e | 0xaed3a469)]);
    public static final SoundEvent soundEvent71 = registerGameSound(decodedStrings[(int)(0x78434c96ea30ebe2L ^ 0xffffffffea30ebaaL)]);
    public static final SoundEvent soundEvent72 = registerGameSound(decodedStrings[0xa1204d77 & 0x5edfb2c1 | 0xa1204d3e & 0x5edfb288]);
    public static final SoundEvent soundEvent73 = registerGameSound(decodedStrings[0x692679a6 & 0x96d98613 | 0x692679ec & 0x96d98659]);

    /**
     * Another holder registration placed among ordinary fields. Because initializers run top to
     * bottom, the registration calls happen in exactly this textual order.
     */
    public static final Holder.Reference<SoundEvent> soundHolder02 = registerModSoundHolder(decodedStrings[0xea12fb64 & 0x15ed04d0 | 0xea12fb2f & 0x15ed049b]);

    public static final SoundEvent soundEvent75 = registerGameSound(decodedStrings[(int)(0xfcc32c21dbf16409L ^ 0xffffffffdbf16445L)]);
    public static final SoundEvent soundEvent76 = registerGameSound(decodedStrings[(0x780c1276 | 0x780c123b) - (0x780c1276 & 0x780c123b)]);
    public static final SoundEvent soundEvent77 = registerGameSound(decodedStrings[(0xe607cb16 | 0xe607cb58) & (0x19f834a7 | 0x19f834e9)]);
    public static final SoundEvent soundEvent78 = registerGameSound(decodedStrings[0xa1567cff & 0x5ea9834f | 0xa1567cb0 & 0x5ea98300]);
    public static final SoundEvent soundEvent79 = registerGameSound(decodedStrings[(0xf8e0d575 | 0xf8e0d525) & (0x71f2ada | 0x71f2a8a)]);
    public static final SoundEvent soundEvent80 = registerGameSound(decodedStrings[(0xd8b2a72d | 0xd8b2a77c) - (0xd8b2a72d & 0xd8b2a77c)]);

    /**
     * This identifier is the path for a lookup, not a registration, and it uses the default
     * namespace. This field and the key below must stay textually above soundHolder03, or that
     * initializer would read them while they are still null.
     */
    private static final Identifier soundEventId = Identifier.withDefaultNamespace(decodedStrings[0xc2466759 & 0x3db998f4 | 0xc246670b & 0x3db998a6]);
    /**
     * Wraps the identifier as a key scoped to the sound-event registry, which is the form
     * getOrThrow takes.
     */
    private static final ResourceKey<SoundEvent> soundEventKey = ResourceKey.create(Registries.SOUND_EVENT, soundEventId);
    /**
     * Fetches an entry that must already be present under that key. No new SoundEvent is created
     * here, and getOrThrow fails class initialization if the key is absent.
     */
    public static final Holder.Reference<SoundEvent> soundHolder03 = BuiltInRegistries.SOUND_EVENT.getOrThrow(soundEventKey);
    /**
     * Builds its identifier from two table entries, namespace first and path second, and registers
     * a holder through registerSoundHolder directly, bypassing the namespace helpers.
     */
    public static final Holder.Reference<SoundEvent> soundHolder04 = registerSoundHolder(Identifier.fromNamespaceAndPath(decodedStrings[0x79bf415b & 0x8640bef7 | 0x79bf4108 & 0x8640bea4], decodedStrings[(0xc03f847a | 0xc03f842e) & (0x3fc07bd1 | 0x3fc07b85)]));

    /**
     * These five fields likewise take both namespace and path from the table and call
     * registerSound directly, so they hold plain SoundEvent values.
     */
    public static final SoundEvent soundEvent85 = registerSound(Identifier.fromNamespaceAndPath(decodedStrings[(int)(0xa1b7d297d59e8c49L ^ 0xffffffffd59e8c1aL)], decodedStrings[(0xab34e342 | 0xab34e317) & (0x54cb1ce8 | 0x54cb1cbd)]));
    public static final SoundEvent soundEvent86 = registerSound(Identifier.fromNamespaceAndPath(decodedStrings[(0x16f72cd8 | 0x16f72c8b) & (0xe908d374 | 0xe908d327)], decodedStrings[(int)(0xbbbc0e1b2f6b6675L ^ 0x2f6b6623L)]));
    public static final SoundEvent soundEvent87 = registerSound(Identifier.fromNamespaceAndPath(decodedStrings[0x39414cd9 & 0xc6beb375 | 0x39414c8a & 0xc6beb326], decodedStrings[(0x601a7611 | 0x601a7646) - (0x601a7611 & 0x601a7646)]));
    public static final SoundEvent soundEvent88 = registerSound(Identifier.fromNamespaceAndPath(decodedStrings[(int)(0x4112e52d5139d377L ^ 0x5139d324L)], decodedStrings[(int)(0x44448a17a3ae719bL ^ 0xffffffffa3ae71c3L)]));
    public static final SoundEvent soundEvent89 = registerSound(Identifier.fromNamespaceAndPath(decodedStrings[(0x23fd02f | 0x23fd07c) & (0xfdc02f83 | 0xfdc02fd0)], decodedStrings[(0x7846e41 | 0x7846e18) & (0xf87b91e7 | 0xf87b91be)]));

    /**
     * Reads the namespace from a fixed table slot at call time. This works only because every
     * field that calls it is initialized after the static block. The key argument becomes the path
     * unchanged.
     */
    private static SoundEvent registerModSound(String key) {
        return registerSound(Identifier.fromNamespaceAndPath(decodedStrings[(int)(0x21ba441a203bd41fL ^ 0x203bd41fL)], key));
    }

    /**
     * Identifier.withDefaultNamespace supplies the game's default namespace, so only the path
     * comes from the caller.
     */
    private static SoundEvent registerDefaultSound(String key) {
        return registerSound(Identifier.withDefaultNamespace((key)));
    }

    /**
     * Passes one identifier both as the registry key and as the location stored inside the
     * SoundEvent, so an event is registered under the same name it carries.
     */
    private static SoundEvent registerSound(Identifier identifier) { return registerSoundEvent(identifier, identifier); }

    /**
     * location is the registry key and sound is the identifier stored in the event. The two could
     * differ, but registerSound always passes the same one. createVariableRangeEvent gives the
     * event no fixed range, and Registry.register returns the registered value so callers can keep
     * it.
     */
    private static SoundEvent registerSoundEvent(Identifier location, Identifier sound) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(sound));
    }

    /**
     * Same as registerModSound except for the table slot read as namespace. Swapping a field
     * between these two helpers moves its sound to the other namespace.
     */
    private static SoundEvent registerGameSound(String key) {
        return registerSound(Identifier.fromNamespaceAndPath(decodedStrings[0xe6801638 & 0x197fe9c6 | 0xe6801639 & 0x197fe9c7], key));
    }

    /**
     * Holder counterpart of registerModSound. It reads its namespace from its own table slot, then
     * registers through registerSoundHolder.
     */
    private static Holder.Reference<SoundEvent> registerModSoundHolder(String key) {
        return registerSoundHolder(Identifier.fromNamespaceAndPath(decodedStrings[(0xd5feb6b | 0xd5feb6a) - (0xd5feb6b & 0xd5feb6a)], key));
    }

    /**
     * Holder counterpart of registerDefaultSound, placing the path in the default namespace.
     */
    private static Holder.Reference<SoundEvent> registerDefaultSoundHolder(String key) { return registerSoundHolder(Identifier.withDefaultNamespace((key))); }

    /**
     * Mirrors registerSound for holders, again using one identifier for both the key and the
     * event's location.
     */
    private static Holder.Reference<SoundEvent> registerSoundHolder(Identifier identifier) { return registerSoundHolderWithEvent(identifier, identifier); }

    /**
     * Registry.registerForHolder returns a Holder.Reference bound to the new entry, which lets
     * callers refer to the sound through the registry rather than only by value.
     */
    private static Holder.Reference<SoundEvent> registerSoundHolderWithEvent(Identifier location, Identifier sound) {
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(sound));
    }

    /**
     * The body is empty because the work happens in static initialization. The first call to any
     * static method initializes the class and so registers every sound, and later calls do
     * nothing. If initialization failed, later uses of the class throw NoClassDefFoundError
     * instead of retrying.
     */
    public static void init() { }

    // Decodes one XOR-obfuscated entry of the string table in place.
    private static String decryptString(char[] encryptedChars, long key1, int key2) {
        // currentKey changes after every character, so each position gets its own mask. The
        // sequence depends only on key2, key1 and the index, so the same keys and input always
        // give the same output.
        int currentKey = key2;

        // Overwrites the caller's array in place, one char per step. The returned String is built
        // from that altered array.
        for (int i = 0; i < encryptedChars.length; i++) {
            // The mask mixes currentKey, the low 32 bits of key1 and ~i. Compound XOR narrows the
            // int result back to char, so only the mask's low 16 bits matter. At i = 0, ~i is -1,
            // so the mask is the bitwise complement of currentKey ^ (int)key1.
            encryptedChars[i] ^= (currentKey ^ (int)key1 ^ ~i);
            // Rotation keeps all 32 bits by moving the top three to the bottom, whereas a plain
            // left shift would discard them.
            currentKey = java.lang.Integer.rotateLeft(currentKey, 3);
            // i * 1850440538 overflows int from i = 2 on and wraps modulo 2^32, as Java defines.
            // At i = 0 the product is 0, so the first step changes the key only by rotation.
            currentKey ^= (i * 1850440538);
            // i is a non-negative int, so this flips only low bits of key1. The high 32 bits of
            // key1 never reach the mask, because only (int)key1 is used. At i = 0 nothing changes,
            // and at i = 1 the lowest bit flips.
            key1 ^= i;
        }
        // Builds the result only after every position has been unmasked, so a partial result is
        // never exposed.
        return new String(encryptedChars);
    }
    /**
     * Fills indices 0 through 89 in order, exactly the size allocated by initStrings. Entries are
     * independent because each decryptString call starts from its own keys and a fresh array.
     */
    private static void fillStringTable() {
        // The second argument is the XOR of two long constants, folded into one key1 at compile
        // time. The third is key2, the starting value of currentKey.
        decodedStrings[0] = decryptString("".toCharArray(), 0x7e1dd75ae9c21f99L ^ 0x85de34832f999b3eL, 923391215);
        decodedStrings[1] = decryptString("".toCharArray(), 0x85746e552210ba7aL ^ 0x9d77f2f5e94868bL, -124728445);
        decodedStrings[2] = decryptString("".toCharArray(), 0xf70d3fd2ff79d25cL ^ 0xa12480812f8aa484L, 870801743);
        decodedStrings[3] = decryptString("".toCharArray(), 0x32b0fde1c791a7c3L ^ 0x514e8e865fdb8fecL, -1359648060);
        decodedStrings[4] = decryptString("".toCharArray(), 0x418feb2e422776daL ^ 0x8c7a63bbd9c17b17L, 424081220);
        decodedStrings[5] = decryptString("".toCharArray(), 0xe972c807062740d9L ^ 0x7777354bc897020bL, -1718642824);
        decodedStrings[6] = decryptString("".toCharArray(), 0xcf471beb1fadba02L ^ 0x5c47ed72c9e07133L, -416983629);
        decodedStrings[7] = decryptString("".toCharArray(), 0x15e8e33a8fe21179L ^ 0xf779ebc3eb3ffbb6L, -1130176573);
        decodedStrings[8] = decryptString("".toCharArray(), 0xfef4a746766d8ff2L ^ 0x237dde354d2b839L, -678944170);
        decodedStrings[9] = decryptString("".toCharArray(), 0xc0b9c5e5cdbd0587L ^ 0x93fefad5b0fb881fL, -449866312);
        decodedStrings[10] = decryptString("".toCharArray(), 0x59a4350e913fc27dL ^ 0x8d7647a5b86bf26bL, -1591895921);
        decodedStrings[11] = decryptString("".toCharArray(), 0xfb06249f4756571fL ^ 0xaaab0e33f19f8fccL, -214343399);
        decodedStrings[12] = decryptString("".toCharArray(), 0x69516d63ab14e955L ^ 0x6816f0935a520f45L, -578072987);
        decodedStrings[13] = decryptString("".toCharArray(), 0xbb17b5ceaef41850L ^ 0xca2fc2a6142dda1bL, -1766438421);
        decodedStrings[14] = decryptString("".toCharArray(), 0x99258ad845bb6b96L ^ 0xba223d2c73e1c7c4L, -1345651300);
        decodedStrings[15] = decryptString("".toCharArray(), 0x35706ab3f1bb0d31L ^ 0xbca208a8655f961aL, 1596979122);
        decodedStrings[16] = decryptString("".toCharArray(), 0xf654d923f13683d1L ^ 0x114984aadaab5db1L, 1506800911);
        decodedStrings[17] = decryptString("".toCharArray(), 0xfd0a421dd2bbfc4L ^ 0xef43b8258b5b1dadL, 1852504666);
        decodedStrings[18] = decryptString("".toCharArray(), 0x6cb31cd50648db90L ^ 0x2a49bc905fb9a1d2L, -1712580937);
        decodedStrings[19] = decryptString("".toCharArray(), 0x393989689f0b0177L ^ 0x9ed0af8ccf32cb08L, -1983329000);
        decodedStrings[20] = decryptString("".toCharArray(), 0xa15051c1965427bL ^ 0xf9a0e901f31d7d28L, 77865206);
        decodedStrings[21] = decryptString("".toCharArray(), 0x7799acb04fd700c0L ^ 0xbd9241fedfaea6a0L, 1365487809);
        decodedStrings[22] = decryptString("".toCharArray(), 0xa62af36a67c5770cL ^ 0x6457d03acb1d1154L, 1937442348);
        decodedStrings[23] = decryptString("".toCharArray(), 0x6d6bc896ee64f5e2L ^ 0xc5a2d3b3f2e8444bL, -441529745);
        decodedStrings[24] = decryptString("".toCharArray(), 0xe700826117843cb8L ^ 0xb9c496e7c3dc7a6bL, 486560671);
        decodedStrings[25] = decryptString("".toCharArray(), 0xc264d51001932c9eL ^ 0x62d4af4dae344489L, 702608489);
        decodedStrings[26] = decryptString("".toCharArray(), 0xc81ae667a3ae3bbbL ^ 0xaf7b49553d214622L, -1336299210);
        decodedStrings[27] = decryptString("".toCharArray(), 0xd7e7bb51c556730L ^ 0x1ee423b090d58709L, 1096397480);
        decodedStrings[28] = decryptString("".toCharArray(), 0xf581c26a2126c17L ^ 0xbe79861a2df904b5L, 1285645725);
        decodedStrings[29] = decryptString("".toCharArray(), 0x9c42d1593b1a146aL ^ 0xaf8264dec0e5c90cL, 518164854);
        decodedStrings[30] = decryptString("".toCharArray(), 0xa566a3d16c927df9L ^ 0x7ce0b3351a4d71d9L, 321918662);
        decodedStrings[31] = decryptString("".toCharArray(), 0x1b0d949184443a6L ^ 0xecd313676a16cf56L, 844966897);
        decodedStrings[32] = decryptString("".toCharArray(), 0x3662532981b702e0L ^ 0xdfb27af69234b632L, -1440889618);
        decodedStrings[33] = decryptString("".toCharArray(), 0xf72a531d0da451dL ^ 0x1a043dd755722784L, -915340931);
        decodedStrings[34] = decryptString("".toCharArray(), 0x933a5c3a667f6e75L ^ 0xa018b0ffa18f85ecL, 303222403);
        decodedStrings[35] = decryptString("".toCharArray(), 0x58b71d0ca96aa7d2L ^ 0x30ef8347b0226f97L, 370830443);
        decodedStrings[36] = decryptString("".toCharArray(), 0x119c56ee1c9734eaL ^ 0xb6b8f418670baa1L, -207243868);
        decodedStrings[37] = decryptString("".toCharArray(), 0x1b505aa11678292L ^ 0x21d8df71955f1663L, -1044625063);
        decodedStrings[38] = decryptString("".toCharArray(), 0x158e80bc07556421L ^ 0x6cef47a7b48045e7L, -10226670);
        decodedStrings[39] = decryptString("".toCharArray(), 0xac616f1e9d01b17aL ^ 0x6dd7d291fa4acf99L, 1737719327);
        decodedStrings[40] = decryptString("".toCharArray(), 0x9b94f6556e5922cfL ^ 0x5091cc4157a89387L, 636778695);
        decodedStrings[41] = decryptString("".toCharArray(), 0xbb6ee483ed3c407fL ^ 0x12f35609c7a1bd5cL, 518676543);
        decodedStrings[42] = decryptString("".toCharArray(), 0xda484e309a850ae1L ^ 0x5733d2be330ec41fL, 1136722582);
        decodedStrings[43] = decryptString("".toCharArray(), 0xd47ae29479773988L ^ 0x5d32b8b9403075a1L, -224768463);
        decodedStrings[44] = decryptString("".toCharArray(), 0x164fd37d82e0d707L ^ 0x1e072568155b5eddL, -1426948743);
        decodedStrings[45] = decryptString("".toCharArray(), 0xb5f29024c267a429L ^ 0x4ce43c7140bd2dfeL, -1887669234);
        decodedStrings[46] = decryptString("".toCharArray(), 0xc9317a5bf0a37006L ^ 0x5d370f1164d1cafL, -1846254470);
        decodedStrings[47] = decryptString("".toCharArray(), 0x478efcbfd955c057L ^ 0x5a54775ee11cdcfeL, 2038758230);
        decodedStrings[48] = decryptString("".toCharArray(), 0xb33635246ffa0affL ^ 0x748d36c134b1d09bL, -790167461);
        decodedStrings[49] = decryptString("".toCharArray(), 0x97d183deff781762L ^ 0x60270db3bb5fcd48L, 1456709355);
        decodedStrings[50] = decryptString("".toCharArray(), 0x45b5363356fe5ce4L ^ 0xe4803e6dc8ec0721L, -804668563);
        decodedStrings[51] = decryptString("".toCharArray(), 0x115ea386a5e329ceL ^ 0x93645fe3dd988967L, 120854403);
        decodedStrings[52] = decryptString("".toCharArray(), 0xae487ff93e497729L ^ 0x778b1aaa064ac534L, 1686831);
        decodedStrings[53] = decryptString("".toCharArray(), 0x513c3393e18eaeadL ^ 0xcf787eae7cc7f681L, 1674764813);
        decodedStrings[54] = decryptString("".toCharArray(), 0xee2efc8525c4dc10L ^ 0x3929d204303a1f74L, 1427121326);
        decodedStrings[55] = decryptString("".toCharArray(), 0x9fced9d1777ebed7L ^ 0x51407a2c190e3072L, -1429286682);
        decodedStrings[56] = decryptString("".toCharArray(), 0xb2e1a7b87c68bf7aL ^ 0xc8cbdfed292b0cebL, 262903487);
        decodedStrings[57] = decryptString("".toCharArray(), 0xa0aa31c2674f4450L ^ 0x2f0c3e39fb586733L, -1775928876);
        decodedStrings[58] = decryptString("".toCharArray(), 0xf6fb421df7430d43L ^ 0x4649d255888cb26fL, 1912995209);
        decodedStrings[59] = decryptString("".toCharArray(), 0x299db7c7eeea1a3cL ^ 0x438e222bc4b5aff7L, 946091545);
        decodedStrings[60] = decryptString("".toCharArray(), 0xffd4ad927aef7097L ^ 0xbd467a1778ecdbb7L, 628578556);
        decodedStrings[61] = decryptString("".toCharArray(), 0xb6ab0a8a5da48de0L ^ 0x34884f976f2f46a7L, 814604064);
        decodedStrings[62] = decryptString("".toCharArray(), 0xc6cdb3c9a36b36a2L ^ 0x960d900621cbeb77L, 706604064);
        decodedStrings[63] = decryptString("".toCharArray(), 0xcb9805e68bd8b2a2L ^ 0x2207d91bdf9d52dfL, -790623851);
        decodedStrings[64] = decryptString("".toCharArray(), 0x6fdb4d18bc9e7d22L ^ 0x7ec587bbfec8085cL, 372898153);
        decodedStrings[65] = decryptString("".toCharArray(), 0x66cce366f5f12487L ^ 0x18a825ba2d2ffd44L, 135465440);
        decodedStrings[66] = decryptString("".toCharArray(), 0xf8cb6ae7c5d0c319L ^ 0xbd68d07f74082cb6L, -1421528978);
        decodedStrings[67] = decryptString("".toCharArray(), 0x508d98fd0f6df0d5L ^ 0xb7e2ff0618607606L, 129292388);
        decodedStrings[68] = decryptString("".toCharArray(), 0x3c777b573b8e4faL ^ 0x44e430bab9acd2cbL, 1163131321);
        decodedStrings[69] = decryptString("".toCharArray(), 0x9567f3cdc687538bL ^ 0x5042fc71b5f17e30L, -1356412695);
        decodedStrings[70] = decryptString("".toCharArray(), 0xcab7fa6a3e94ac4L ^ 0xba65f5ae99586fddL, -271613559);
        decodedStrings[71] = decryptString("".toCharArray(), 0xa08146ccce0fdb94L ^ 0xc99240f4ca248a82L, 344213530);
        decodedStrings[72] = decryptString("".toCharArray(), 0xadd0e4896af34a1cL ^ 0x33da64d80fd7940bL, 1953222839);
        decodedStrings[73] = decryptString("".toCharArray(), 0xf1abbfd2f7a2f88aL ^ 0xd869c12e851add0aL, 842613512);
        decodedStrings[74] = decryptString("".toCharArray(), 0x571307ee95afee8dL ^ 0xa649440b82be9386L, -441648346);
        decodedStrings[75] = decryptString("".toCharArray(), 0xe18f45d508226a16L ^ 0x911d31dcf47a0050L, 1714016261);
        decodedStrings[76] = decryptString("".toCharArray(), 0x5a0a8418103ce98L ^ 0xb768a0d02226cf45L, -715948699);
        decodedStrings[77] = decryptString("".toCharArray(), 0x19eae07b78d0ab30L ^ 0xe7cf4d5f62d8326dL, -707070630);
        decodedStrings[78] = decryptString("".toCharArray(), 0x24b89b93f51dff59L ^ 0xfc76254808017cd4L, 986898274);
        decodedStrings[79] = decryptString("".toCharArray(), 0xf2d746ef60000b8eL ^ 0xd4c431a63554a91bL, 1645957539);
        decodedStrings[80] = decryptString("".toCharArray(), 0x81e66a572012596dL ^ 0xd366eb48f94d59e5L, 1913759848);
        decodedStrings[81] = decryptString("".toCharArray(), 0xf521878475071563L ^ 0xb54c57040f7db36dL, 382714586);
        decodedStrings[82] = decryptString("".toCharArray(), 0xcb2bceff54869d5aL ^ 0xc5efe0034082fd67L, 969420991);
        decodedStrings[83] = decryptString("".toCharArray(), 0x7d1186e1f7ef9bfcL ^ 0xe2898d333035fa16L, 307643476);
        decodedStrings[84] = decryptString("".toCharArray(), 0x28f49223ad92bd6cL ^ 0xadb248cd9ec0c49cL, -1307510878);
        decodedStrings[85] = decryptString("".toCharArray(), 0x22c35011d2a66138L ^ 0xb5d6618c27a7267cL, 931850555);
        decodedStrings[86] = decryptString("".toCharArray(), 0x338416bb723965dbL ^ 0x49e7f880423a5115L, -254580628);
        decodedStrings[87] = decryptString("".toCharArray(), 0x31e9f475cfea612fL ^ 0x9d4c547ce3c40b70L, -465082288);
        decodedStrings[88] = decryptString("".toCharArray(), 0xb00fb33c2570230fL ^ 0xfe1e942cb234364fL, 1585346592);
        decodedStrings[89] = decryptString("".toCharArray(), 0x456fe5cbfb2bd2a2L ^ 0x89104a19fc031080L, 1169485559);
    }
    /**
     * Must run before any field lookup. It is reached only from the static block and is the only
     * caller of fillStringTable.
     */
    private static void initStrings() {
        // The size 90 equals the highest index written by fillStringTable plus one. Growing the
        // table means changing both places, and every field index must stay below this length.
        decodedStrings = new String[90];

        fillStringTable();
    }
}
