/*
 * Appends each argument in order to the given component, wrapping strings as literal text, and
 * returns that same component for chaining.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MutableComponentMoreFunctions {
    public static MutableComponent append(MutableComponent c, Object... objects) {
        for (Object o : objects) {
            if (o instanceof Component component) {
                c.append(component);
            } else if (o instanceof String str) {
                c.append(Component.literal(str));
            } else {
                // A null or any other type ends up here, and arguments before it stay appended
                // because c is changed in place.
                throw new IllegalArgumentException("Don't know how to turn " + o + " into a Component");
            }
        }
        return c;
    }
}
