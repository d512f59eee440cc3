/*
 * Checks that AceConnection turns a properties file into a pooled DataSource, using an in-memory
 * H2 database and a pool of one connection, and that a missing file fails with
 * ConfigurationException during construction.
 */
package com.zennemex.abf.common.db;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import javax.sql.DataSource;

import org.apache.commons.configuration.ConfigurationException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tests of AceConnection.
 *
 */
public class AceConnectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pooledDataSourceFromPropertiesFile() throws Exception {
		File file = folder.newFile("db.properties");
		Files.write(file.toPath(), Arrays.asList("driver=org.h2.Driver",
				"url=jdbc:h2:mem:test", "username=sa", "password=",
				"maxActiveConnection=1", "minIdleConnection=0",
				"maxWaitConnection=200"));
		DataSource dataSource = new AceConnection(file).getDataSource();
		try (Connection connection = dataSource.getConnection()) {
			Statement statement = connection.createStatement();
			statement.execute("CREATE TABLE item(name VARCHAR(20))");
			statement.execute("INSERT INTO item VALUES ('a'), ('b')");
			// ORDER BY fixes the row order, so the asserts can expect "a" before "b".
			ResultSet rs = statement
					.executeQuery("SELECT name FROM item ORDER BY name");
			assertTrue(rs.next());
			assertEquals("a", rs.getString(1));
			assertTrue(rs.next());
			assertEquals("b", rs.getString(1));
			assertFalse(rs.next());
			// With maxActiveConnection=1 and the only connection still open in this try block, the
			// test expects this second request to throw SQLException.
			try {
				dataSource.getConnection();
				fail("the pool holds one connection only");
			} catch (SQLException expected) {
			}
		}
		// After the first connection is closed, a new AceConnection on the same file is expected
		// to return the very same DataSource instance.
		assertSame(dataSource, new AceConnection(file).getDataSource());
	}

	@Test(expected = ConfigurationException.class)
	public void missingPropertiesFile() throws Exception {
		new AceConnection(new File(folder.getRoot(), "missing.properties"));
	}
}
