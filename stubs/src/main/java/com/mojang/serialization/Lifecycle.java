// Stand-in for DataFixerUpper's Lifecycle: only the members this mod uses.
package com.mojang.serialization;

public class Lifecycle {
}
