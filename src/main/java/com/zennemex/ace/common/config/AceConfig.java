package com.zennemex.ace.common.config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/** AceConfig class to read the configuration files.
 *
 */
public class AceConfig {

	/**
	 * Reads a properties file.
	 * 
	 * @param fileName
	 *            complete name of the properties file
	 * @return the properties read
	 * @throws ConfigurationException
	 *             if the file can't be found or read
	 */
	public static PropertiesConfiguration readProperties(String fileName)
			throws ConfigurationException {
		// The constructor loads the file at once, so a missing or unreadable file fails here
		// rather than on first lookup.
		return new PropertiesConfiguration(fileName);
	}
}
