// Stand-in for DataFixerUpper's DynamicOps: only the members this mod uses.
package com.mojang.serialization;

public class DynamicOps<T> {
}
