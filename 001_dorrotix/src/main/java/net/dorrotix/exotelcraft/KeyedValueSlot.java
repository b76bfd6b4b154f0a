/*
 * A ValueSlot bound to one DataKey in the movementProfile of the source context's owner. The get,
 * reset and isPresent methods go through that profile on every call and cache nothing, so they see
 * changes made elsewhere.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

final class KeyedValueSlot implements ValueSlot {
    private BehaviorType.Context source;
    private DataKey key;
    
    KeyedValueSlot(final BehaviorType.Context source, final DataKey key) {
        Objects.requireNonNull(source);
        this.source = source;
        this.key = key;
        Objects.requireNonNull(this.source);
    }
    
    @Override
    public final Object get() {
        // Throws NullPointerException carrying the stored message when the profile's get returns
        // null for this key, so callers should check isPresent first.
        return Objects.requireNonNull(this.source.owner.movementProfile.get(this.key), messages[0]);
    }
    
    @Override
    public final void reset() {
        this.source.owner.movementProfile.remove(this.key);
    }
    
    @Override
    public final boolean isPresent() {
        return this.source.owner.movementProfile.has(this.key);
    }
    
    // Decodes an obfuscated string in place.
    private static String decryptString(char[] chars, long seed, int key) {
        int v = key;
        for (int i = 0; i < chars.length; ++i) {
            chars[i] ^= v ^ (int) seed ^ ~i;
            v = Integer.rotateLeft(v, 3) ^ i * 1850440538;
            seed ^= i;
        }
        return new String(chars);
    }
    
    private static void fillStrings() {
        messages[0] = decryptString("".toCharArray(), 0x36a861736737ea7dL ^ 0xC34B061C6575AD20L, 805809555 + 33);
    }
    
    private static void initStrings() {
        messages = new String[1];
        fillStrings();
    }
    
    /**
     * One message, set once in the static initializer and used only as the exception text in get.
     */
    private static String[] messages;
    
    static {
        initStrings();
    }
}
