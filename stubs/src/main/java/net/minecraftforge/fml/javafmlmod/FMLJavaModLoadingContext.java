// Stand-in for FML's FMLJavaModLoadingContext: loads a mod's config from <configDir>/<modid>-<type>.toml.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public record FMLJavaModLoadingContext(String modId, Path configDir) {
    /**
     * Loads and saves the file at once, while Forge reads it later in mod loading.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configDir.toFile().mkdirs();
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml");
        CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        spec.setConfig(config);
    }
}
