// Stand-in for Brigadier's ArgumentType: only the members this mod uses.
package com.mojang.brigadier.arguments;

/**
 * Unlike Brigadier's ArgumentType, there is no parse method, so no argument text is ever read
 * through this type.
 */
public interface ArgumentType<T> {
}
