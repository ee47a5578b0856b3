// Stand-in for the Bukkit server API: a plugin's main class, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements CommandExecutor {
    public File dataFolder;
    private Config config;

    public static class Config {
        final Map<String, Object> values;

        Config(Map<String, Object> values) {
            this.values = values;
        }

        public String getString(String key) {
            // Only top-level keys are read and a missing one gives null; Bukkit follows dotted
            // paths and falls back to the bundled defaults.
            Object value = values.get(key);
            return value == null ? null : value.toString();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }

    public Command getCommand(String name) {
        return Bukkit.getServer().commands.get(name);
    }

    public Config getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    private Path configFile() {
        return new File(dataFolder, "config.yml").toPath();
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile())) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(bundled, configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        // A missing config.yml throws here, whereas Bukkit's reload leaves an empty config backed
        // by the bundled defaults.
        try (Reader in = Files.newBufferedReader(configFile())) {
            config = new Config(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String yaml = new Yaml(options).dump(getConfig().values);
        try {
            Files.write(configFile(), yaml.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
