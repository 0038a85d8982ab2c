// Stand-in for the Paper API.
package org.bukkit.configuration.file;

import java.io.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file)) { config.root = new Yaml().load(in); } catch (IOException e) { System.err.println(e); }
        return config;
    }
}
