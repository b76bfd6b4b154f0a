// Stand-in for Fabric's Person: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

public class Person {
    private final String name;

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
