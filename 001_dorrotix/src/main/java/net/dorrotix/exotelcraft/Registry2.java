/*
 * Keeps named entries of one type in insertion order, backed by a LinkedHashMap. Registering a
 * name twice throws. Lookups by a missing name fall back to the name in strings[0]. The name/value
 * listings and reverse lookup all skip the entry named strings[1], so that entry is reachable only
 * through get2 and contains.
 */
package net.dorrotix.exotelcraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public final class Registry2<T> {
	private final String name;
	private final Map<String, T> entries;

	private static String[] strings;

    static {
        strings = new String[2];
        fillStrings();
    };

	protected Registry2(String name) {
		this.name = name;
		entries = new LinkedHashMap<>();
	}

	protected Registry2() {
		this("");
	}

	/**
	 * The duplicate check comes before put, so an existing entry is never overwritten and the
	 * error names both the registry and the key.
	 */
	public final void register(String key, T value) {
		if (contains(key)) {
			throw new IllegalArgumentException(
					"[Exotelcraft] Registry " + this.name + " already contains entry named " + key);
		}
		entries.put(key, value);
	}

	/**
	 * If neither the given key nor the fallback key strings[0] is registered, this returns null.
	 */
	public final T get2(String key) {
		if (!contains(key)) {
			key = strings[0];
		}
		return entries.get(key);
	}

	public final boolean contains(String key) {
		return entries.containsKey(key);
	}

	public final boolean containsValue(T value) {
		return entries.containsValue(value);
	}

	public final Set<String> getNames() {
		return entries.keySet().stream()
				.filter(t -> !t.equals(strings[1]))
				.collect(Collectors.toCollection(LinkedHashSet::new));
	}

	public final List<T> getValues() {
		return entries.entrySet().stream()
				.filter(t -> !t.getKey().equals(strings[1]))
				.map(Map.Entry::getValue)
				.collect(Collectors.toList());
	}

	/**
	 * Collectors.toSet gives no ordering guarantee, unlike getNames, which keeps insertion order.
	 */
	public final Set<Map.Entry<String, T>> getEntries() {
		return entries.entrySet().stream()
				.filter(t -> !t.getKey().equals(strings[1]))
				.collect(Collectors.toSet());
	}

	/**
	 * When several keys map to equal values, the earliest registered one wins. If none match,
	 * Optional.get throws NoSuchElementException.
	 */
	public final String getKey2(T value) {
		return entries.entrySet().stream()
				.filter(t -> !t.getKey().equals(strings[1]))
				.filter(t -> t.getValue().equals(value))
				.findFirst().get().getKey();
	}

	/**
	 * The registry key itself is used as the translation key.
	 */
	public final Component getDisplayName(T value) {
		return Component.translatable(getKey2(value));
	}

    private static String decryptString(char[] str, long key, int decryptIV) {
        long cryptKey = key;
        int tempIV = decryptIV;
        for(int t = 0; t < str.length; t++) {
            str[t] = (char) (str[t] ^ tempIV ^ (int) cryptKey ^ ~t);
            tempIV = (Integer.rotateLeft(tempIV, 3)) ^ (t * 1850440538);
            cryptKey ^= t;
        }
        return new String(str);
    }

    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0xb38baafde0b9b98fL ^ 0x87a1a5535baa106dL, 18274853);
        strings[1] = decryptString("".toCharArray(), 0x13b12939ec98b686L ^ 0x731c91040b7f7337L, -2138853342);
    }
}
