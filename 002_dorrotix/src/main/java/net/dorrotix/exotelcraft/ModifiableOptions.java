/*
 * Wraps a GameOptions value in a record whose modify step applies a unary operator and returns a
 * new record around the result, leaving the receiver's options field unchanged.
 */
package net.dorrotix.exotelcraft;

import java.util.function.UnaryOperator;

public record ModifiableOptions(GameOptions options) {
    public ModifiableOptions modify(OptionsModifier modifier) {
        return new ModifiableOptions(modifier.apply(options));
    }

    public interface OptionsModifier extends UnaryOperator<GameOptions> {
    }

}
