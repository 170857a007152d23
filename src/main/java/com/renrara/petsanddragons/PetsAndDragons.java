package com.renrara.petsanddragons;

import com.renrara.petsanddragons.events.DragonFossilTickEvent;
import com.renrara.petsanddragons.events.UpdatedPlayerTickHandler;
import com.renrara.petsanddragons.init.PetInit;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: the pets are registered on the mod event bus, and the two handlers, whose
 * handler methods are instance methods, are registered as instances on the Forge event bus.
 */
@Mod("petsanddragons")
public class PetsAndDragons {

    public PetsAndDragons() {
        PetInit.PETS.register(FMLJavaModLoadingContext.get().getModEventBus());
        MinecraftForge.EVENT_BUS.register(new UpdatedPlayerTickHandler());
        MinecraftForge.EVENT_BUS.register(new DragonFossilTickEvent());
    }
}
