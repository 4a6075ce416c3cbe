package com.lornevia.reader.xlspoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the host creates it. */
public final class PluginTest {

  /** Folder of the workbook. */
  @Rule
  public final TemporaryFolder folder = new TemporaryFolder();

  /** Every non-empty cell, past gaps in rows, blank rows and an empty sheet, with its position and flags. */
  @Test
  public void readsEveryCell() throws IOException {
    final File file = this.folder.newFile("book.xls");
    try (HSSFWorkbook book = new HSSFWorkbook()) {
      final HSSFSheet sheet = book.createSheet("Requirements");
      final HSSFRow first = sheet.createRow(0);
      first.createCell(0).setCellValue("REQ-001");
      first.createCell(3).setCellValue(42);
      final HSSFRow fourth = sheet.createRow(3);
      fourth.createCell(0).setCellValue(true);
      fourth.createCell(1).setCellFormula("1+2");
      fourth.createCell(2).setCellFormula("1/0");
      book.createSheet("Empty");
      book.createSheet("Notes").createRow(1).createCell(1).setCellValue("Note");
      book.getCreationHelper().createFormulaEvaluator().evaluateAll();
      book.write(file);
    }
    assertEquals(Arrays.asList(
        "book.xls sheet 1 'Requirements' row 1 [13] REQ-001",
        "book.xls sheet 1 'Requirements' row 1 [12] 42.0",
        "book.xls sheet 1 'Requirements' row 4 [12] true",
        "book.xls sheet 1 'Requirements' row 4 [12] 3.0",
        "book.xls sheet 1 'Requirements' row 4 [12] #ERROR!",
        "book.xls sheet 3 'Notes' row 2 [13] Note"), new ImplPlugin().read(file));
  }

  /** Another kind of file, then a missing workbook, are refused. */
  @Test
  public void refusesOtherAndMissingFiles() {
    final ImplPlugin plugin = new ImplPlugin();
    assertEquals("Bad file format txt",
        assertThrows(UnsupportedOperationException.class, () -> plugin.read(new File("notes.txt"))).getMessage());
    assertThrows(FileNotFoundException.class, () -> plugin.read(new File("missing.xls")));
  }

  /** Url names the POI jars in the host's folder. */
  @Test
  public void urlNamesPoiJars() throws IOException {
    final String[] urls = new Url().getUrlArray();
    assertEquals(2, urls.length);
    for (final String url : urls) {
      assertTrue(url, new File(url).isFile() && new File(url).getName().startsWith("poi-"));
    }
  }
}
