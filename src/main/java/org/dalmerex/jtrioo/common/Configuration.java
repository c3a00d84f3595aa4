package org.dalmerex.jtrioo.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Shared configuration, read from jtrioo.properties on the classpath when there is one.
 * 
 */
public final class Configuration {

	private static final Logger logger = Logger.getLogger(Configuration.class);

	private static final Configuration instance = new Configuration();

	private Properties properties = new Properties();

	private Configuration() {
		InputStream in = Configuration.class.getClassLoader().getResourceAsStream("jtrioo.properties");
		if (in != null) {
			try {
				this.properties.load(in);
				in.close();
			} catch (IOException e) {
				logger.error("Cannot read jtrioo.properties: " + e.getMessage());
			}
		}
	}

	public static Configuration getInstance() {
		return instance;
	}

	/**
	 * The value of a key such as "persistence/endpoint", or null.
	 */
	public String getConfiguration(String key) {
		return this.properties.getProperty(key);
	}

	/**
	 * The value of "persistence/type": 0 (in memory) when unset, 1 for a remote endpoint.
	 */
	public int getPersistenceType() {
		String type = getConfiguration("persistence/type");
		return type == null ? 0 : Integer.parseInt(type.trim());
	}
}
