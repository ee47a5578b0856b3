/*
 * Drives the plugin through the stub server and checks its replies and the inventories it opens.
 * Before each test, start loads the plugin into a fresh temporary plugins folder and joins Steve
 * as an operator and Alex as a plain player. Each command goes through send, which dispatches one
 * line and returns the sender's newest message. Assertions compare that reply with fixed texts and
 * compare Player.open with the inventory the command should show. editConfig edits config.yml on
 * disk, and the tests expect the change to appear only after a reload or a fresh load.
 */
package me.cydelin.openinvs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    static final String NOPERM = "§cYou don't have permission to use this command.";
    static final String NOT_ONLINE = "§cPlayer is'nt online";

    @TempDir
    File plugins;
    /**
     * Not final, because the first test replaces it with a second server on the same folder to act
     * as a restart.
     */
    Server server = new Server();
    Player steve;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        // @TempDir gives each test an empty folder, so the plugin starts every test without a
        // config.yml.
        server.load(plugins);
        steve = server.join("Steve", true);
        alex = server.join("Alex", false);
    }

    String send(CommandSender sender, String line) {
        server.dispatch(sender, line);
        // Messages pile up across calls, so a command that sends nothing returns the previous
        // reply; null comes only when the sender was never sent anything.
        return sender.messages.isEmpty() ? null : sender.messages.get(sender.messages.size() - 1);
    }

    void editConfig(String from, String to) throws Exception {
        // Server.load names the data folder after plugin.yml's name, which is why the path is
        // built this way.
        Path config = plugins.toPath().resolve("OpenInvies/config.yml");
        // Replaces every occurrence as plain text; readAllBytes throws if load has not yet written
        // config.yml.
        Files.write(config, new String(Files.readAllBytes(config), UTF_8).replace(from, to).getBytes(UTF_8));
    }

    @Test
    void firstStartWritesConfigAndTheNextKeepsAnEditedOne() throws Exception {
        editConfig("your Workbench!", "a bench");
        // This passes only if enabling the plugin again keeps the edited file instead of copying
        // the bundled one over it.
        server = new Server();
        server.load(plugins);
        // The new server has its own player map, so join creates a new Steve here.
        assertEquals("§eYou have been open a bench", send(server.join("Steve", true), "/workbench"));
    }

    @Test
    void enderchestOpensOwnOrAnotherPlayers() {
        assertEquals("§eYou have been open Your Ender chest.", send(steve, "/enderchest"));
        assertSame(steve.getEnderChest(), steve.open);
        // Typed as "alex", the name is still found because Bukkit.getPlayer ignores case, and the
        // reply shows the joined name, Alex.
        assertEquals("§eYou have been open §b§lAlex§e's Ender chest.", send(steve, "/enderchest alex"));
        assertSame(alex.getEnderChest(), steve.open);
    }

    @Test
    void openinvOpensOwnOrAnotherPlayers() {
        assertEquals("§eYou have been open your Inventory.", send(steve, "/openinv"));
        assertSame(steve.getInventory(), steve.open);
        assertEquals("§eYou have been open §b§lAlex§e's Inventory.", send(steve, "/openinv Alex"));
        assertSame(alex.getInventory(), steve.open);
    }

    @Test
    void workbenchAndCraftOpenACraftingGrid() {
        assertEquals("§eYou have been open your Workbench!", send(steve, "/workbench"));
        assertEquals("a crafting grid", steve.open.title);
        // Cleared so that the next title check sees the grid opened by /craft, not the one left by
        // /workbench.
        steve.open = null;
        assertEquals("§eYou have been open your Crafting Table!", send(steve, "/craft"));
        assertEquals("a crafting grid", steve.open.title);
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        editConfig("your Workbench!", "a bench");
        // Before the reload the old text is still sent, so the plugin must keep the config it
        // loaded rather than reread the file on each command.
        assertEquals("§eYou have been open your Workbench!", send(steve, "/workbench"));
        assertEquals("§cOpenInvies: §7Reloaded config!", send(steve, "/openinvies reload"));
        assertEquals("§eYou have been open a bench", send(steve, "/workbench"));
    }

    @Test
    void olderMainEndsEachCommandThatItRuns() {
        // Called directly instead of through dispatch; passing the label as the assertion message
        // makes a failure name the command.
        me.cydelin.Main older = new me.cydelin.Main();
        for (String label : new String[] {"enderchest", "openinv", "workbench", "craft"}) {
            assertTrue(older.onCommand(steve, server.commands.get(label), label, new String[0]), label);
        }
    }

    @Test
    void playersWithoutTheNodesAndTheConsoleAreRefused() {
        // Alex is not an operator and holds only this node, yet every listed line, even the bare
        // /enderchest, is expected to be refused.
        alex.nodes.add("enderchest.own");
        String[] lines = {"/enderchest", "/enderchest Steve", "/openinv", "/openinv Steve", "/workbench", "/craft",
                "/openinvies", "/openinvies reload"};
        for (String line : lines) {
            assertEquals(NOPERM, send(alex, line), line);
        }
        assertNull(alex.open);
        // The stub console holds no node, but it is expected to get no reply at all, so its
        // message list must stay empty.
        CommandSender console = new CommandSender("console");
        for (String line : lines) {
            assertNull(send(console, line), line);
        }
    }

    @Test
    void unknownNamesAndWrongArgumentsGetTheirMessages() {
        // Notch never joined, so Bukkit.getPlayer returns null for him.
        assertEquals(NOT_ONLINE, send(steve, "/enderchest Notch"));
        assertEquals(NOT_ONLINE, send(steve, "/openinv Notch"));
        assertNull(steve.open);
        assertEquals("§cUSAGE: /Enderchest <player>", send(steve, "/enderchest Alex Notch"));
        assertEquals("§cUSAGE: /Openinv <player>", send(steve, "/openinv Alex Notch"));
        assertEquals("§cUSAGE: /Openinvies Reload: §7Reload the config.", send(steve, "/openinvies"));
        // An unknown subcommand must make the executor return false, so dispatch sends the usage
        // that plugin.yml declares.
        assertEquals("/openinvies reload", send(steve, "/openinvies save"));
        assertNull(steve.open);
    }
}
