// Stand-in for DataFixerUpper's Keyable: only the members this mod uses.
package com.mojang.serialization;

public class Keyable {
}
