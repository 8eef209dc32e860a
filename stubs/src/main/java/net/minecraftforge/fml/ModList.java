// Stand-in for FML's ModList: this host keeps no mod containers, so no object is found to belong to one.
package net.minecraftforge.fml;

import java.util.Optional;

public class ModList {
    public static ModList get() {
        return new ModList();
    }

    public Optional<ModContainer> getModContainerByObject(Object object) {
        return Optional.empty();
    }

    public interface ModContainer {
        String getModId();
    }
}
