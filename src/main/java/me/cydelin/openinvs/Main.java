/*
 * Plugin entry point that writes the default config and gives each of the five commands its own
 * Commands executor. It then copies message text from the config into public fields, which
 * Commands reads each time it replies. loadMessages runs at enable and again on /openinvies
 * reload, so the fields hold whatever the config contained at the most recent load.
 */
package me.cydelin.openinvs;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
        extends JavaPlugin
        implements Listener {

    /**
     * These start empty until loadMessages fills them; getString gives null for a key that is
     * missing from the config.
     */
    public String ecown = "";
    public String ecother = "";
    public String invm = "";
    public String wbm = "";
    public String craftm = "";
    public String nopermm = "";
    public String piom = "";

    public void onEnable() {
        saveDefaultConfig();
        saveConfig();
        // Registers this plugin as its own event listener.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        getCommand("enderchest").setExecutor(new Commands(this));
        getCommand("openinv").setExecutor(new Commands(this));
        getCommand("craft").setExecutor(new Commands(this));
        getCommand("workbench").setExecutor(new Commands(this));
        getCommand("openinvies").setExecutor(new Commands(this));
        // Fills the message fields from the config that was saved just above.
        loadMessages();
    }

    public void onDisable() {
        // Read the file first, so that edits made while the server ran are kept.
        reloadConfig();
        saveConfig();
    }

    public void loadMessages() {
        ecown = getConfig().getString("enderchestownmessage");
        ecother = getConfig().getString("enderchestmessage");
        invm = getConfig().getString("openinvmessage");
        wbm = getConfig().getString("workbenchmessage");
        craftm = getConfig().getString("craftmessage");
        nopermm = getConfig().getString("noperm");
        piom = getConfig().getString("playerisntonline");
    }
}
