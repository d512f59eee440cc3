package com.zennemex.abf.common.db;

import com.zennemex.ace.common.config.AceConfig;

import java.io.File;
import java.io.IOException;

import javax.sql.DataSource;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/** AceConnection class to set up a pooled DataSource from a properties
 *  file.
 *
 */
public class AceConnection {

	// Logger
	private static final Logger logger = LogManager
			.getLogger(AceConnection.class);

	// Class variables
	private static PropertiesConfiguration propertiesConfiguration;
	/**
	 * Shared by every instance: the first getDataSource call builds the pool, and all later
	 * instances reuse it, whatever file they were constructed with.
	 */
	private static DataSource dataSource;
	static File propertiesFile;

	/**
	 * Constructor
	 * 
	 * @param propertiesFile
	 *            Properties File
	 * @throws IOException
	 * @throws ConfigurationException
	 */
	public AceConnection(File propertiesFile) throws IOException,
			ConfigurationException {
		// Replaces the static configuration for all instances, but this only affects the pool if
		// no DataSource has been built yet.
		propertiesConfiguration = AceConfig.readProperties(propertiesFile
				.getAbsolutePath());
		logger.info("Read properties file : " + propertiesFile);
	}

	/**
	 * Initial setup for DataSource with their special configuration
	 * details
	 * 
	 * @return DataSource for Connection
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	private DataSource setUpDataSource() throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, IOException {

		// Initial information

		String driver = propertiesConfiguration
				.getString("driver");
		String url = propertiesConfiguration
				.getString("url");
		String username = propertiesConfiguration
				.getString("username");
		// Missing keys come back as null. For the three pool settings below, that makes
		// Integer.valueOf throw NumberFormatException before any pool is created.
		String password = propertiesConfiguration
				.getString("password");

		// MAX_ACTIVE_CONNECTION
		int maxActiveConnection = Integer.valueOf(propertiesConfiguration
				.getString("maxActiveConnection"));

		// MIN_IDLE_CONNECTION
		int minIdleConnection = Integer.valueOf(propertiesConfiguration
				.getString("minIdleConnection"));

		// MAX_WAIT_CONNECTION
		int maxWaitConnection = Integer.valueOf(propertiesConfiguration
				.getString("maxWaitConnection"));

		// First, we'll create a ConnectionPool for our datasource.
		// First, we'll need a ObjectPool that serves as the
		// actual pool of connections.

		// Loads and registers the configured JDBC driver
		Class.forName(driver).newInstance();

		// The pool must exist before the PoolableConnectionFactory, whose constructor registers
		// itself with it. Without that step, the pool has nothing to create connections with.
		// maxWait is in milliseconds.
		GenericObjectPool connectionPool = new GenericObjectPool();

		// configuring Max Active connection from configuration file

		connectionPool.setMaxActive(maxActiveConnection);

		// configuring Min Idle connection from configuration file

		connectionPool.setMinIdle(minIdleConnection);

		// configuring Max Wait connection from configuration file

		connectionPool.setMaxWait(maxWaitConnection);

		// Next, we'll create a ConnectionFactory that the pool will use
		// to create Connections. We'll use the DriverManagerConnectionFactory
		// using the connect string read from the configuration file.
		ConnectionFactory cf = new DriverManagerConnectionFactory(url,
				username, password);

		// Now we'll create the PoolableConnectionFactory, which wraps
		// the "real" Connections created by the ConnectionFactory with
		// the classes that implement the pooling functionality.
		// Its constructor registers it with the pool.

		@SuppressWarnings({ "unused", "unchecked" })
		PoolableConnectionFactory pcf = new PoolableConnectionFactory(cf,
				connectionPool, null, null, false, true);

		// Finally, we create the PoolingDataSource itself,
		// passing in the object pool we created.

		return new PoolingDataSource(connectionPool);

	}

	/**
	 * Returns the shared DataSource, creating it on first use.
	 * 
	 * @return DataSource
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public DataSource getDataSource() throws InstantiationException,
			IllegalAccessException, ClassNotFoundException, IOException {
		// Built lazily, so the constructor only reads the file and driver loading errors surface
		// on the first call here.
		if (dataSource == null) {
			dataSource = setUpDataSource();
		}
		return dataSource;
	}

}
