// Stand-in for the Paper API: values by dotted path, as in ranges.nether.min-x.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    protected Object root;

    public Object get(String path) { Object v = root; for (String key : path.split("\\.")) v = v instanceof Map<?, ?> m ? m.get(key) : null; return v; }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) { Object v = get(path); return v == null ? def : v.toString(); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
}
