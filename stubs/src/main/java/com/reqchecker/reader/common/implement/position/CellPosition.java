// Stands in for the ReqChecker host's API.
package com.reqchecker.reader.common.implement.position;

import java.io.File;

/** A row of a sheet in a workbook. */
public class CellPosition extends AbstractPosition {

  /** Workbook. */
  private final File file;

  /** Name of the sheet. */
  private final String sheetName;

  /** Number of the sheet, from 1. */
  private final int sheetNumber;

  /** Number of the row, from 1. */
  private final int rowNumber;

  /** Constructor. */
  public CellPosition(final File file, final String sheetName, final int sheetNumber, final int rowNumber) {
    this.file = file;
    this.sheetName = sheetName;
    this.sheetNumber = sheetNumber;
    this.rowNumber = rowNumber;
  }

  /** @return The position as {@code <file name> sheet <n> '<sheet name>' row <r>}. */
  @Override
  public String toString() {
    return this.file.getName() + " sheet " + this.sheetNumber + " '" + this.sheetName + "' row " + this.rowNumber;
  }
}
