// Stand-in for Forge's ForgeConfigSpec: integer values in range, read from and written to a TOML file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<IntValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    // A value missing from the file or out of its range takes its default; the file is then saved with the comments.
    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        for (IntValue value : values) {
            if (!(config.get(value.path) instanceof Integer i) || i < value.min || i > value.max)
                config.set(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        }
        config.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public ForgeConfigSpec build() { return spec; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            IntValue value = new IntValue(spec, valuePath, comment + "\nRange: " + min + " ~ " + max, defaultValue, min, max);
            spec.values.add(value);
            return value;
        }
    }

    public record IntValue(ForgeConfigSpec spec, List<String> path, String comment, int defaultValue, int min, int max) {
        public Integer get() { return spec.config.get(path); }

        public void set(Integer value) {
            spec.config.set(path, value);
            spec.config.save();
        }
    }
}
