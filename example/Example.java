import com.zennemex.abf.common.db.AceConnection;
import com.zennemex.abf.common.io.AceSQLReader;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.sql.DataSource;

/** Example: runs each line of an SQL script over one pooled connection
 *  and prints the first column of the rows that it selects.
 *
 */
public class Example {

	/**
	 * @param args
	 *            the properties file and the SQL script
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		DataSource dataSource = new AceConnection(new File(args[0]))
				.getDataSource();
		try (Connection connection = dataSource.getConnection()) {
			Statement statement = connection.createStatement();
			// Each raw line runs as a whole statement, so a statement spread over several lines
			// fails.
			for (String line : new AceSQLReader(args[1]).getLines()) {
				// execute returns true only for a statement that yields a result set, so DDL and
				// updates print nothing.
				if (statement.execute(line)) {
					ResultSet rs = statement.getResultSet();
					while (rs.next()) {
						System.out.println(rs.getString(1));
					}
				}
			}
		}
	}
}
