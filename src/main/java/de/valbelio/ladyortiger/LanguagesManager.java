package de.valbelio.ladyortiger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's texts, read once from strings.properties on the class path, so that they are there
 * before any libGDX application runs (enum constants and static initializers ask for them).
 */
public class LanguagesManager {

	private static LanguagesManager instance;

	private final Properties strings = new Properties();

	private LanguagesManager() {
		try (InputStream in = LanguagesManager.class.getResourceAsStream("strings.properties")) {
			strings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("strings.properties cannot be read", e);
		}
	}

	public static synchronized LanguagesManager getInstance() {
		if (instance == null) {
			instance = new LanguagesManager();
		}
		return instance;
	}

	/**
	 * Without arguments the text comes back as written; with arguments it is formatted
	 * String.format-style. An unknown key comes back as the key itself.
	 */
	public String getString(String key, Object... args) {
		String text = strings.getProperty(key, key);
		if (args.length == 0) {
			return text;
		}
		return String.format(text, args);
	}
}
