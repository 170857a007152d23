// Stand-in for Forge's mod loading, which can't be had here: a new game with no listeners, no
// items and no mods; each @Mod class is constructed, then the item registry event is posted on
// the mod event bus.
package net.minecraftforge.fml;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoader {
    public static void loadMods(Class<?>... modClasses) throws ReflectiveOperationException {
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ((EventBus) FMLJavaModLoadingContext.get().getModEventBus()).clear();
        ForgeRegistries.ITEMS.clear();
        ModList.get().modIds().clear();
        for (Class<?> modClass : modClasses) {
            ModList.get().modIds().add(modClass.getAnnotation(Mod.class).value());
            modClass.getConstructor().newInstance();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
    }
}
