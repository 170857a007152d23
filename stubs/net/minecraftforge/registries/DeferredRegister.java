// Stand-in for Forge's DeferredRegister, which can't be had here: on the registry event each
// supplier runs once, and its item is named "modid:name" and lands in the registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;

/**
 * Unlike Forge's DeferredRegister, this stub handles only items, lets a repeated name silently
 * replace the earlier supplier rather than throwing, and still accepts registrations after the
 * registry event has fired.
 */
public class DeferredRegister<T extends Item> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<String, Supplier<? extends T>> suppliers = new LinkedHashMap<>();
    private final Map<String, RegistryObject<T>> objects = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T extends Item> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> object = new RegistryObject<>();
        suppliers.put(name, supplier);
        objects.put(name, object);
        return object;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != registry) {
            return;
        }
        for (Map.Entry<String, Supplier<? extends T>> entry : suppliers.entrySet()) {
            T item = entry.getValue().get();
            item.setRegistryName(modId + ":" + entry.getKey());
            registry.register(item.getRegistryName(), item);
            objects.get(entry.getKey()).updateReference(item);
        }
    }
}
