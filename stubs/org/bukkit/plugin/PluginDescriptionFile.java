// Stand-in for the Paper API: plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends FileConfiguration {
    /**
     * Required keys go unchecked here; Bukkit throws.
     */
    public PluginDescriptionFile(InputStream in) { root = new Yaml().load(in); }
    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
}
