/*
 * Appends each argument to the given component in order, adding Components as they are and Strings
 * as literal text. Any other argument, null included, throws IllegalArgumentException. The same
 * component is returned.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class TextComponents2 {
	
	public static MutableComponent appendComponents(MutableComponent component, Object... args) {
		for (Object arg : args) {
			if (arg instanceof Component part) {
				component.append(part);
			} else if (arg instanceof String string) {
				component.append(Component.literal(string));
			} else {
				throw new IllegalArgumentException("" + arg + " into a Component");
			}
		}
		return component;
	}
	
}
