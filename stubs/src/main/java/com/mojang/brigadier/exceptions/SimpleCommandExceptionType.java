// Stand-in for Brigadier's SimpleCommandExceptionType: only the members this mod uses.
package com.mojang.brigadier.exceptions;

public class SimpleCommandExceptionType {
}
