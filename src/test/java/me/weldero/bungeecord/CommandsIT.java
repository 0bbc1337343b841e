/*
 * Drives the plug-in's commands end to end as text lines and checks what each player and the
 * console received, compared as plain text with § colour codes. Once per class, the built jar is
 * copied into a temporary plugins folder, and constructing the proxy there enables it. Before each
 * test, three players log in afresh and the recorded chat is emptied, so a test sees only its own
 * messages and starting servers.
 */
package me.weldero.bungeecord;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import net.md_5.bungee.BungeeCord;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the built plug-in jar into the stand-in proxy and types the commands as its console does. */
public class CommandsIT {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static File plugins;
	private static BungeeCord proxy;

	@BeforeClass
	public static void start() throws IOException {
		plugins = folder.newFolder("plugins");
		// Throws when target/onl-chatmanager.jar has not been built yet, which fails the whole
		// class.
		Files.copy(Paths.get("target/onl-chatmanager.jar"), plugins.toPath().resolve("onl-chatmanager.jar"));
		// Registers itself as ProxyServer's instance and loads and enables the copied jar, so
		// Main.onEnable has run before any test.
		proxy = new BungeeCord(plugins, "lobby", "survival");
	}

	@Before
	public void login() {
		// A new login replaces the previous test's player object, which puts alice back on lobby
		// even after a test moved her. Alice holds every permission listed here, bob only staff
		// chat, carol only clearing her own chat.
		proxy.run("login alice lobby onl.msg onl.join onl.connect onl.serverinfo onl.check onl.clearchat.own onl.clearchat.other onl.clearchat.server onl.broadcast onl.staffchat");
		proxy.run("login bob survival onl.staffchat");
		proxy.run("login carol survival onl.clearchat.own");
		// Also drops the messages left over from the previous test.
		proxy.chat.clear();
	}

	/**
	 * A player who received nothing has no entry, so this gives an empty list to compare with
	 * emptyList().
	 */
	private static List<String> chat(String name) {
		return proxy.chat.getOrDefault(name, emptyList());
	}

	/**
	 * A cleared chat is 121 single-space lines and then one confirmation, 122 in all. For example,
	 * after /clearchat bob, bob has 121 " " lines then "§aYour chat has been cleared!".
	 */
	private static void assertCleared(String name, String last) {
		List<String> lines = chat(name);
		assertEquals(122, lines.size());
		assertEquals(nCopies(121, " "), lines.subList(0, 121));
		assertEquals(last, lines.get(121));
	}

	@Test
	public void startWritesConfigAndRegistersEveryCommand() {
		assertTrue(new File(plugins, "OnlChatmanager/config.yml").isFile());
		// Matches the ten registerCommand calls in Main.onEnable.
		assertEquals(10, proxy.getPluginManager().getCommands().size());
	}

	@Test
	public void onlShowsTheFramedHelp() {
		proxy.run("carol /onl");
		List<String> lines = chat("carol");
		assertEquals(13, lines.size());
		assertTrue(lines.get(0).contains("Onl's Chatmanager"));
		// The help is framed: the first and the thirteenth line are the same header.
		assertEquals(lines.get(0), lines.get(12));
		// A line starting with / runs as the console, whose copy must match carol's line for line.
		proxy.run("/onl");
		assertEquals(lines, chat("CONSOLE"));
	}

	@Test
	public void msgReachesSenderAndReceiverInOneDirection() {
		proxy.run("alice /msg bob hello there");
		// The expected text ends in a space, and the sender and receiver each get exactly this one
		// line.
		assertEquals(asList("§a[§3alice §a->§3 bob§a] :§7hello there "), chat("alice"));
		assertEquals(chat("alice"), chat("bob"));
		proxy.run("/msg bob hi");
		// Bob's first line is alice's message above, so the console's message is at index 1, with
		// CONSOLE as the sender's name.
		assertEquals("§a[§3CONSOLE §a->§3 bob§a] :§7hi ", chat("bob").get(1));
	}

	@Test
	public void msgErrors() {
		proxy.run("alice /msg");
		assertEquals(asList("§cUsage: /Msg <name> <message>"), chat("alice"));
		proxy.run("alice /msg zed hi");
		assertEquals(asList("§cUsage: /Msg <name> <message>", "§cPlayer not found"), chat("alice"));
		proxy.run("bob /msg alice hi");
		// Bob lacks onl.msg, so the proxy refuses before the command runs and sends the
		// translation key, which getTranslation returns unchanged.
		assertEquals(asList("no_permission"), chat("bob"));
	}

	@Test
	public void joinMovesToTheTargetsServerAndServerinfoTellsIt() {
		proxy.run("alice /join bob");
		proxy.run("alice /serverinfo");
		// Together the two commands leave alice one line, so the move itself sends her nothing.
		assertEquals(asList("§aYou are currently playing on :§2survival"), chat("alice"));
	}

	@Test
	public void connectMovesToTheServerAndCheckTellsIt() {
		proxy.run("alice /connect survival");
		proxy.run("alice /check alice");
		assertEquals(asList("§2alice§a is connected to survival"), chat("alice"));
	}

	@Test
	public void joinConnectCheckAndServerinfoErrors() {
		proxy.run("alice /join zed");
		proxy.run("alice /join");
		proxy.run("alice /connect nowhere");
		proxy.run("alice /connect");
		proxy.run("alice /check zed");
		// Two names are a usage error here, not a lookup.
		proxy.run("alice /check bob carol");
		assertEquals(asList("§cPlayer not found", "§cUsage: /join <player>", "§cCould not connect to nowhere",
				"§cUsage: /Connect <server>", "§cPlayer not found", "§cUsage: /check <player>"), chat("alice"));
		proxy.run("bob /join alice");
		proxy.run("bob /connect lobby");
		proxy.run("bob /check alice");
		proxy.run("bob /serverinfo");
		// The denial texts differ in case between commands and are matched exactly.
		assertEquals(asList("§cNo permissions", "§cNo Permission", "§cNo Permission"), chat("bob"));
		// The console passes every permission check but is not a player, so each of these commands
		// refuses it.
		for (String command : new String[] {"/join bob", "/connect lobby", "/check bob", "/serverinfo"}) {
			proxy.run(command);
		}
		assertEquals(nCopies(4, "§cOnly players can use this command"), chat("CONSOLE"));
	}

	@Test
	public void clearchatClearsOwnChatOnly() {
		proxy.run("alice /clearchat");
		assertCleared("alice", "§aYou have cleared your own chat!");
		// No entry for bob at all: nothing was sent to him.
		assertEquals(emptyList(), chat("bob"));
	}

	@Test
	public void clearchatPlayerClearsThatPlayerOnly() {
		proxy.run("alice /clearchat bob");
		assertCleared("bob", "§aYour chat has been cleared!");
		assertEquals(asList("§aYou have cleared the chat of bob"), chat("alice"));
		// Carol shares survival with bob but is untouched when a player is named.
		assertEquals(emptyList(), chat("carol"));
	}

	@Test
	public void clearchatServerClearsItsPlayersOnly() {
		// survival names a server, so both players on it are cleared while alice, on lobby, gets
		// only the confirmation.
		proxy.run("alice /clearchat survival");
		assertCleared("bob", "§aYour chat has been cleared!");
		assertCleared("carol", "§aYour chat has been cleared!");
		assertEquals(asList("§aYou have cleared the chat of survival"), chat("alice"));
	}

	@Test
	public void clearchatErrors() {
		proxy.run("alice /clearchat nobody");
		assertEquals(asList("§cPlayer or server not found"), chat("alice"));
		// Carol holds only onl.clearchat.own, so the command itself refuses other targets with its
		// own text.
		proxy.run("carol /clearchat bob");
		proxy.run("carol /clearchat lobby");
		assertEquals(asList("§cNo Permission", "§cNo Permission"), chat("carol"));
		// The proxy refuses both before they run and sends its key, unlike the command's own "§cNo
		// Permission".
		proxy.run("bob /clearchat");
		proxy.run("bob /clearchatglobal");
		assertEquals(asList("no_permission", "no_permission"), chat("bob"));
	}

	@Test
	public void clearchatglobalClearsEveryone() {
		// Run from the console, so the confirmation lands under CONSOLE while all three players
		// are cleared.
		proxy.run("/clearchatglobal");
		for (String name : new String[] {"alice", "bob", "carol"}) {
			assertCleared(name, "§aThe chat has been cleared!");
		}
		assertEquals(asList("§aYou have cleared all of the servers chat's!"), chat("CONSOLE"));
	}

	@Test
	public void broadcastReachesEveryoneWithTheConfiguredPrefix() {
		proxy.run("alice /broadcast hello all");
		for (String name : new String[] {"alice", "bob", "carol"}) {
			assertEquals(asList("§6[§eBroadcast§6] §rhello all"), chat(name));
		}
		proxy.run("alice /broadcast");
		// Index 1, because alice's first line is the broadcast above.
		assertEquals("§cUsage: /Broadcast <message>", chat("alice").get(1));
	}

	@Test
	public void staffchatReachesStaffOnly() {
		proxy.run("alice /staffchat hello staff");
		// Alice holds onl.staffchat, so she receives her own message just as bob does.
		assertEquals(asList("§4[§cStaff§4] §r§aalice: §7hello staff"), chat("alice"));
		assertEquals(chat("alice"), chat("bob"));
		assertEquals(emptyList(), chat("carol"));
		proxy.run("bob /staffchat");
		assertEquals("§cUsage: /Staffchat <message>", chat("bob").get(1));
	}
}
