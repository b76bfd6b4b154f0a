// Stand-in for Fabric Loader's Person: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

public class Person {
}
