// Stand-in for a Forge registry, which can't be had here: entries by their "namespace:path" name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<String, V> entries = new LinkedHashMap<>();

    public void register(ResourceLocation name, V value) {
        entries.put(name.toString(), value);
    }

    public V getValue(ResourceLocation name) {
        return entries.get(name.toString());
    }

    public void clear() {
        entries.clear();
    }
}
