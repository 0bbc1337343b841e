/*
 * Enables the plug-in. It makes sure config.yml exists in the plug-in's data folder, loads it into
 * the static config, and only then registers ten commands with the proxy's plugin manager, so
 * config is set before any command can run. A failed copy or load throws a RuntimeException before
 * the first registration, so the plug-in then registers no commands.
 */
package me.weldero.bungeecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin{

	/**
	 * Null until onEnable has loaded the file; being public static, it is read without a reference
	 * to the plug-in.
	 */
	public static Configuration config;

	@Override
	public void onEnable() {
		// The default config.yml is copied out of the jar only when the data folder has none.
		File file = new File(getDataFolder(), "config.yml");
		try{
			if(!file.exists()){
				// Files.copy fails when the target's parent folder is missing, so the data folder
				// is made first.
				getDataFolder().mkdirs();
				try(InputStream in = getResourceAsStream("config.yml")){
					Files.copy(in, file.toPath());
				}
			}
			config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		}catch(IOException e){
			throw new RuntimeException("Could not load " + file, e);
		}
		PluginManager pm = getProxy().getPluginManager();
		pm.registerCommand(this, new Onl());
		pm.registerCommand(this, new PrivateMessage());
		pm.registerCommand(this, new Join());
		pm.registerCommand(this, new Connect());
		pm.registerCommand(this, new ServerInfo());
		pm.registerCommand(this, new Check());
		pm.registerCommand(this, new ChatClear());
		pm.registerCommand(this, new GlobalChatClear());
		pm.registerCommand(this, new Broadcast());
		pm.registerCommand(this, new StaffChat());
	}

}
