package com.lornevia.reader.xlspoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class PluginTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsEveryCell() throws IOException {
		File lFile = folder.newFile("book.xls");
		try (HSSFWorkbook lBook = new HSSFWorkbook()) {
			HSSFRow lFirst = lBook.createSheet("Requirements").createRow(0);
			lFirst.createCell(0).setCellValue("REQ-001");
			lFirst.createCell(3).setCellValue(42);
			HSSFRow lFourth = lBook.getSheetAt(0).createRow(3);
			lFourth.createCell(0).setCellValue(true);
			lFourth.createCell(1).setCellFormula("1+2");
			lFourth.createCell(2).setCellFormula("1/0");
			lBook.createSheet("Empty");
			lBook.createSheet("Notes").createRow(1).createCell(1).setCellValue("Note");
			lBook.getCreationHelper().createFormulaEvaluator().evaluateAll();
			lBook.write(lFile);
		}
		assertEquals(Arrays.asList(
				"book.xls sheet 1 'Requirements' row 1 [13] REQ-001",
				"book.xls sheet 1 'Requirements' row 1 [12] 42.0",
				"book.xls sheet 1 'Requirements' row 4 [12] true",
				"book.xls sheet 1 'Requirements' row 4 [12] 3.0",
				"book.xls sheet 1 'Requirements' row 4 [12] #ERROR!",
				"book.xls sheet 3 'Notes' row 2 [13] Note"), new ImplPlugin().read(lFile));
	}

	@Test
	public void refusesOtherAndMissingFiles() {
		ImplPlugin lPlugin = new ImplPlugin();
		assertEquals("Bad file format txt",
				assertThrows(UnsupportedOperationException.class, () -> lPlugin.read(new File("notes.txt"))).getMessage());
		assertThrows(FileNotFoundException.class, () -> lPlugin.read(new File("missing.xls")));
	}

	@Test
	public void urlNamesPoiJars() throws IOException {
		String[] lUrls = new Url().getUrlArray();
		assertEquals(2, lUrls.length);
		for (String lUrl : lUrls) {
			assertTrue(lUrl, new File(lUrl).isFile() && new File(lUrl).getName().startsWith("poi-"));
		}
	}
}
