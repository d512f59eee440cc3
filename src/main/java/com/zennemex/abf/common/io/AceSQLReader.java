package com.zennemex.abf.common.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AceSQLReader {

	private List<String> lines = new ArrayList<String>();

	private static char QUERY_ENDS = ';';

	private File script;

	/**
	 * The constructor reads the lines of the script file.
	 * 
	 * @param scriptFileName
	 *            complete name of the script file to use.
	 * @throws IOException
	 */
	public AceSQLReader(String scriptFileName) throws IOException {
		script = new File(scriptFileName);
		BufferedReader reader = new BufferedReader(new FileReader(script));
		String line;
		StringBuilder query = new StringBuilder();
		boolean queryEnds = false; // This variable lets us know that the
									// line ends a statement
		while ((line = reader.readLine()) != null) {
			queryEnds = checkStatementEnds(line);
			query.append(line);
			// Every line is kept as read, including blank lines and lines starting with '#'.
			lines.add(line);
		}
		reader.close();
	}

	/**
	 * 
	 * @return the lines of the script, in order
	 */
	public List<String> getLines() {
		// Returns the internal list itself, so changes made by the caller show in later calls.
		return lines;
	}

	/**
	 * 
	 * @param line
	 *            each line from the script
	 * @return true if the line starts with '#'
	 */
	private boolean isComment(String line) {
		// Null and empty lines are not comments. Only the first character counts, so an indented
		// '#' is not one.
		if (line != null && line.length() > 0) {
			if (line.charAt(0) == '#') {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	private boolean checkStatementEnds(String s) {
		// A ';' anywhere in the line counts, even inside a string literal.
		if (s.indexOf(QUERY_ENDS) != -1) {
			return true;
		} else {
			return false;
		}
	}
}
