/*
 * Checks that AceSQLReader returns a script's lines unchanged and in order, and that a missing
 * script fails at construction with IOException.
 */
package com.zennemex.abf.common.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Tests of AceSQLReader.
 *
 */
public class AceSQLReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsEveryLineInOrder() throws Exception {
		List<String> lines = Arrays.asList("# items", "CREATE TABLE item",
				"(name VARCHAR(20));", "INSERT INTO item VALUES ('a');");
		File script = folder.newFile("script.sql");
		Files.write(script.toPath(), lines);
		// The expected list keeps the "#" line and the statement split over two lines, so the
		// reader must neither drop nor join lines.
		assertEquals(lines, new AceSQLReader(script.getPath()).getLines());
	}

	@Test(expected = IOException.class)
	public void missingScript() throws Exception {
		new AceSQLReader(new File(folder.getRoot(), "missing.sql").getPath());
	}
}
