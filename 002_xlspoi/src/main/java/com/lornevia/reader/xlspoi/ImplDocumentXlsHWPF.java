package com.lornevia.reader.xlspoi;

import com.reqchecker.reader.common.implement.position.AbstractPosition;
import com.reqchecker.reader.common.implement.position.CellPosition;
import com.reqchecker.reader.common.pluginapi.CircularBuffer;
import com.reqchecker.reader.common.pluginapi.TextReaderDefaultConnector;
import com.reqchecker.util.helpers.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.CellType;

/**
 * Implementation of Connector for document of .xls type.
 */
public final class ImplDocumentXlsHWPF implements TextReaderDefaultConnector {


  /**
   * Workbook to be read.
   */
  private HSSFWorkbook workBook;

  /**
   * Index of Sheet to be analyzed. -1 before the first read.
   */
  private int sheetIndex = -1;

  /**
   * Sheet to be analyzed.
   */
  private HSSFSheet sheet;

  /**
   * Index of Row to be analyzed. -1 before the first read.
   */
  private int rowIndex = -1;

  /**
   * Index of cell to be analyzed. -1 before the first read.
   */
  private int columnIndex = -1;

  /**
   * Row to be analyzed.
   */
  private HSSFRow row;

  /**
   * Current file.
   */
  private File file;

  /**
   * Is end of book.
   */
  private boolean eob;

  /**
   * Load the document from the given path.
   * @param filePath Path to the file
   * @throws IOException In case of file access problems
   * @throws UnsupportedOperationException On unsupported file extension
   */
  @Override
  public void open(final File filePath) throws IOException, UnsupportedOperationException {
    // The extension is checked before existence, so a missing file with another extension reports
    // the format, not FileNotFoundException.
    if (!isReadableExtension(filePath)) {
      throw new UnsupportedOperationException("Bad file format " + FilenameUtils.getExtension(filePath.getName()));
    }
    if (!filePath.exists()) {
      throw new FileNotFoundException(filePath.getAbsolutePath());
    }

    this.file = filePath;
    // The whole workbook is parsed here; later reads only walk this in-memory object.
    this.workBook = new HSSFWorkbook(new POIFSFileSystem(FileHelper.safeOpenInputStream(this.file)));
  }

  /**
   * Reads cell. Appending it to the provided buffer.
   * @param buffer To append string info to.
   */
  private void readCell(final CircularBuffer buffer) {
    HSSFCell cell = null;
    String cellText = "";

    boolean newSection = false;
    do {
      // getLastCellNum is one past the last cell index, so the row changes only after its last
      // cell: last cell 4 gives 5, and index 4 is still read.
      if ((this.columnIndex < 0) || (this.columnIndex >= this.row.getLastCellNum() - 1)) {

        do {
          // getLastRowNum is the last row index itself, so the final row is read before moving to
          // the next sheet.
          if ((this.rowIndex < 0) || (this.rowIndex >= this.sheet.getLastRowNum())) {
            // previous sheet ended. open next sheet
            this.sheetIndex++;
            if (this.sheetIndex >= this.workBook.getNumberOfSheets()) {
              // Returns without appending anything; callers stop on hasMore.
              this.eob = true;
              return;
            }
            this.sheet = this.workBook.getSheetAt(this.sheetIndex);
            this.rowIndex = 0;
            newSection = true;
          } else {
            // next row
            this.rowIndex++;
          }
          // Missing rows come back null and are skipped, as are sheets without rows.
          this.row = this.sheet.getRow(this.rowIndex);
        } while (this.row == null);

        //for next row, we need reset cell index.
        this.columnIndex = 0;

        // Sheet and row numbers are 1-based and set once per row, not per cell.
        buffer.setPosition(new CellPosition(this.file, this.sheet.getSheetName(), this.sheetIndex+1, this.rowIndex+1));

      } else {
        // next cell in current row
        this.columnIndex++;
      }

      // Scanning continues until a cell with non-empty text is found, so blank and absent cells
      // never reach the buffer.
      cell = this.row.getCell(this.columnIndex);
      if (cell != null) {
        CellType cellType = cell.getCellType();
        if (cellType == CellType.FORMULA) {
          // Formulas yield their cached result; nothing is recalculated.
          cellType = cell.getCachedFormulaResultType();
        }

        switch (cellType) {
          case NUMERIC:
            // Numbers always come out as doubles, e.g. 3 becomes "3.0".
            cellText = Double.toString(cell.getNumericCellValue());
            break;
          case STRING:
            cellText = cell.getRichStringCellValue().getString();
            break;
          case BLANK:
            cellText = "";
            break;
          case BOOLEAN:
            cellText = Boolean.toString(cell.getBooleanCellValue());
            break;
          case ERROR:
            cellText = "#ERROR!";
            break;
          case FORMULA:
            break;
          default:
            throw new IllegalStateException();
        }
      }
    } while ((cell == null) || (cellText.length() == 0));

    // hint flags for the buffer; bit 1 marks the start of a new sheet
    int flags = 12;
    // Still set if leading rows or empty sheets were skipped, so the flag lands on the first
    // non-empty cell.
    if (newSection) {
      flags |= 1;
    }
    buffer.append(cellText,
        flags,
        null);
  }

  /**
   * Clear file data.
   * @param filePath Unused.
   * @throws IOException Impossible.
   */
  @Override
  public void closeFile(final File filePath) throws IOException {
    this.workBook = null;
    this.sheetIndex = -1;
    this.rowIndex = -1;
    this.columnIndex = -1;
    this.sheet = null;
    this.row = null;
    this.eob = false;
  }

  /**
   * @return a new instance.
   */
  @Override
  public TextReaderDefaultConnector prototype() {
    // Fresh instance with no open file or read state.
    return new ImplDocumentXlsHWPF();
  }

  /**
   * Read one cell.
   * @param buffer For appending read data.
   * @throws IOException Impossible.
   */
  @Override
  public void readSomething(final CircularBuffer buffer) throws IOException {
    this.readCell(buffer);
  }

  /**
   * @return true if end of book has not been reached.
   * @throws IOException Impossible.
   */
  @Override
  public boolean hasMore() throws IOException {
    return !this.eob;
  }

  /**
   * @return supported extensions.
   */
  @Override
  public String[] getExtensions() {
    return new String[] {"xls"};
  }

  /**
   * @return an initial cell position.
   */
  @Override
  public AbstractPosition getInitialPosition() {
    // Zero sheet and row numbers precede every real 1-based position.
    return new CellPosition(this.file, "", 0, 0);
  }

}
