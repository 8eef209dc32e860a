// Stand-in for Forge's ForgeRegistries: the sound registry, holding the vanilla anvil break sound.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class ForgeRegistries {
    private static final ResourceLocation ANVIL_BREAK = ResourceLocation.parse("block.anvil.break");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = Map.of(ANVIL_BREAK, new SoundEvent(ANVIL_BREAK))::get;

    public interface IForgeRegistry<V> {
        V getValue(ResourceLocation id);
    }
}
