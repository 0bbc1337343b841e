/*
 * Stand-in for the BungeeCord proxy, which no registry serves: servers and players live in memory, the plug-in
 * jars of the plugins folder load through the API's own PluginManager, and its console (README) reads lines.
 * Players, their connection, servers and the console are java.lang.reflect.Proxy stand-ins answering only the
 * called methods; abstract members that nothing calls answer null, 0 or nothing.
 */
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import net.md_5.bungee.util.CaseInsensitiveMap;

public class BungeeCord extends ProxyServer {

	/** What each player, and the console as CONSOLE, has received, in order. */
	public final Map<String, List<String>> chat = new CaseInsensitiveMap<>();
	private final Map<String, ProxiedPlayer> players = new CaseInsensitiveMap<>();
	private final Map<String, ServerInfo> servers = new CaseInsensitiveMap<>();
	private final File pluginsFolder;
	private final CommandSender console = sender(CommandSender.class, "CONSOLE", null, null);
	private final PluginManager pluginManager = new PluginManager(this);

	public BungeeCord(File pluginsFolder, String... serverNames) {
		this.pluginsFolder = pluginsFolder;
		setInstance(this);
		for (String name : serverNames) {
			servers.put(name, stand(ServerInfo.class, name, (info, m, a) -> m.getName().equals("getPlayers")
					? players.values().stream().filter(p -> p.getServer().getInfo() == info).collect(Collectors.toList()) : null));
		}
		pluginManager.detectPlugins(pluginsFolder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}

	/** The console: its arguments name the servers; it loads the jars in plugins/ and reads lines until they end. */
	public static void main(String[] serverNames) throws IOException {
		File plugins = new File("plugins");
		plugins.mkdirs();
		BungeeCord proxy = new BungeeCord(plugins, serverNames);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			proxy.run(line);
		}
	}

	/** Carries out one console line: login NAME SERVER [PERMISSION ...], NAME /COMMAND [ARGS ...] or /COMMAND [ARGS ...]. */
	public void run(String line) {
		String[] words = line.split(" ");
		if (words[0].equals("login") && words.length > 2 && servers.containsKey(words[2])) {
			players.put(words[1], sender(ProxiedPlayer.class, words[1], servers.get(words[2]), Arrays.copyOfRange(words, 3, words.length)));
			return;
		}
		CommandSender sender = line.startsWith("/") ? console : players.get(words[0]);
		if (sender == null || !pluginManager.dispatchCommand(sender, line.substring(line.indexOf('/') + 1))) {
			System.out.println("Unknown player, server or command: " + line);
		}
	}

	/** A player on a server, or the console (no server, every permission). */
	private <T extends CommandSender> T sender(Class<T> type, String name, ServerInfo joined, String[] permissions) {
		ServerInfo[] server = {joined};
		return stand(type, name, (o, m, a) -> {
			switch (m.getName()) {
			case "hasPermission":
				return permissions == null || Arrays.asList(permissions).contains(a[0]);
			case "getServer":
				ServerInfo info = server[0];
				return stand(Server.class, info.getName(), (s, sm, sa) -> info);
			case "connect":
				server[0] = (ServerInfo) a[0];
				System.out.println(name + " moved to " + server[0].getName());
				return null;
			case "sendMessage":
				Object message = a[a.length - 1];
				String text = message instanceof BaseComponent ? ((BaseComponent) message).toPlainText() : String.valueOf(message);
				chat.computeIfAbsent(name, k -> new ArrayList<>()).add(text);
				System.out.println("[" + name + "] " + text);
			}
			return null;
		});
	}

	private static <T> T stand(Class<T> type, String name, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), new Class<?>[] {type}, (o, m, a) -> {
			switch (m.getName()) {
			case "getName":
			case "toString":
				return name;
			case "hashCode":
				return System.identityHashCode(o);
			case "equals":
				return o == a[0];
			}
			return handler.invoke(o, m, a);
		}));
	}

	@Override
	public Collection<ProxiedPlayer> getPlayers() {
		return players.values();
	}

	@Override
	public ProxiedPlayer getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public Map<String, ServerInfo> getServers() {
		return servers;
	}

	@Override
	public ServerInfo getServerInfo(String name) {
		return servers.get(name);
	}

	@Override
	public void broadcast(BaseComponent message) {
		for (ProxiedPlayer player : players.values()) {
			player.sendMessage(message);
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public File getPluginsFolder() {
		return pluginsFolder;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger("BungeeCord");
	}

	/** Has no translations: answers the key itself, such as no_permission. */
	@Override
	public String getTranslation(String name, Object... args) {
		return name;
	}

	@Override
	public Collection<String> getDisabledCommands() {
		return Collections.emptySet();
	}

	/** A configuration that answers false (isLogCommands) to all. */
	@Override
	public ProxyConfig getConfig() {
		return stand(ProxyConfig.class, "config", (o, m, a) -> false);
	}

	// Called by nothing here.
	@Override public CommandSender getConsole() { return console; }
	@Override public String getName() { return "BungeeCord stand-in"; }
	@Override public String getVersion() { return null; }
	/**
	 * Always null here, while BungeeCord looks the player up by UUID among those connected.
	 */
	@Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
	@Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
	@Override public void setConfigurationAdapter(ConfigurationAdapter adapter) {}
	@Override public ReconnectHandler getReconnectHandler() { return null; }
	@Override public void setReconnectHandler(ReconnectHandler handler) {}
	/**
	 * Both stop methods do nothing here, while BungeeCord shuts the proxy down.
	 */
	@Override public void stop() {}
	@Override public void stop(String reason) {}
	@Override public void registerChannel(String channel) {}
	@Override public void unregisterChannel(String channel) {}
	@Override public Collection<String> getChannels() { return null; }
	@Override public String getGameVersion() { return null; }
	@Override public int getProtocolVersion() { return 0; }
	@Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	@Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	/**
	 * Null here, while BungeeCord returns its task scheduler.
	 */
	@Override public TaskScheduler getScheduler() { return null; }
	/**
	 * A fixed 0, unlike BungeeCord, which counts the connected players.
	 */
	@Override public int getOnlineCount() { return 0; }
	/**
	 * These two broadcast overloads drop the message here, while BungeeCord sends it to every
	 * player; only the single-component broadcast above delivers it.
	 */
	@Override public void broadcast(String message) {}
	@Override public void broadcast(BaseComponent... message) {}
	@Override public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
	@Override public Title createTitle() { return null; }
	@Override public Unsafe unsafe() { return null; }
}
