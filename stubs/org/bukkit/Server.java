// Stand-in for the Bukkit server: loads the plugin that plugin.yml names, lets players join and
// hands it their commands. Its main reads lines "NAME /command args" from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();

    public static void main(String[] operators) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new File("plugins"));
        CommandSender console = new CommandSender("console");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] nameAndCommand = line.trim().split(" ", 2);
            if (nameAndCommand.length < 2) {
                continue;
            }
            String name = nameAndCommand[0];
            boolean op = Arrays.asList(operators).contains(name);
            server.dispatch(name.equals("console") ? console : server.join(name, op), nameAndCommand[1]);
        }
        plugin.onDisable();
    }

    /** Creates the main class that plugin.yml names, with its data folder under pluginsFolder, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        // plugin.yml and the main class come from the classpath, whereas Bukkit loads each plugin
        // from its jar in the plugins folder.
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Bukkit.server = this;
        plugin.onEnable();
        return plugin;
    }

    public Player join(String name, boolean op) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name, op));
    }

    /** Runs "/label args" for the sender; an executor that returns false gets the usage sent. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!command.executor.onCommand(sender, command, words[0], args)) {
            sender.sendMessage(command.usage);
        }
    }

    /**
     * Bukkit returns a separate PluginManager; here the server stands in for it.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The listener is only stored and never called, whereas Bukkit delivers events to its
     * handlers.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }
}
