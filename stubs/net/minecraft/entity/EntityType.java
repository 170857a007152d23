// Stand-in for Minecraft's EntityType, which can't be had here: a named kind of entity.
package net.minecraft.entity;

public class EntityType<T extends Entity> {
    private final String name;

    public EntityType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
