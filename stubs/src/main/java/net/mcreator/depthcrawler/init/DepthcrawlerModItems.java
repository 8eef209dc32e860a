// Stand-in for the other mod's item registry.
package net.mcreator.depthcrawler.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class DepthcrawlerModItems {
    /**
     * Made when the class loads here; Forge fills a RegistryObject only at registration.
     */
    public static final RegistryObject<Item> VORPALBLADE = new RegistryObject<>(new Item());
    public static final RegistryObject<Item> TENEBRIS_VORPUS = new RegistryObject<>(new Item());
}
