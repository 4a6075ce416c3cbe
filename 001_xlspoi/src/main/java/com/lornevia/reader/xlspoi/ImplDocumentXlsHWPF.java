/*
 * Reads a legacy binary Excel workbook through Apache POI and hands its non-empty cells to a
 * circular buffer, one per call. open loads the workbook. Each readSomething call moves sheet, row
 * and column cursors, kept in fields, to the next cell with text. It records a new cell position
 * at each row start, then appends the text. hasMore turns false once the sheets run out, and
 * closeFile resets the cursors so the instance can be reused.
 */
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

public final class ImplDocumentXlsHWPF implements TextReaderDefaultConnector {

	/**
	 * Set once the last sheet is passed, which ends hasMore until closeFile clears it.
	 */
	private boolean eob;
	/**
	 * Zero-based cursors where -1 means nothing has been read yet, so the next read opens the
	 * first sheet.
	 */
	private int sheetIndex = -1;
	private int rowIndex = -1;
	private int columnIndex = -1;

	private HSSFWorkbook workBook;
	private HSSFSheet sheet;
	private HSSFRow row;

	private File file;

	public void open(File pFilePath) throws IOException, UnsupportedOperationException {
		// The extension is checked first, so a missing file with a wrong extension reports the
		// format error.
		if (!isReadableExtension(pFilePath)) {
			throw new UnsupportedOperationException("Bad file format " + FilenameUtils.getExtension(pFilePath.getName()));
		}
		if (!pFilePath.exists()) {
			throw new FileNotFoundException(pFilePath.getAbsolutePath());
		}
		file = pFilePath;
		workBook = new HSSFWorkbook(new POIFSFileSystem(FileHelper.safeOpenInputStream(file)));
	}

	private void readCell(CircularBuffer pBuffer) {

		HSSFCell lCell = null;
		String cellText = "";

		boolean lNewSection = false;

		// Repeats until a present cell with non-empty text is found, so blank and missing cells
		// are skipped.
		do {
			// on the first call all indexes are -1, so the first sheet is opened
			if (columnIndex < 0 || columnIndex >= row.getLastCellNum() - 1) {
				// Skips rows the sheet holds no record for, where getRow returns null, and moves
				// on to the next sheet after its last row.
				do {
					if (rowIndex < 0 || rowIndex >= sheet.getLastRowNum()) {
						sheetIndex++;
						if (sheetIndex >= workBook.getNumberOfSheets()) {
							eob = true;
							return;
						}
						sheet = workBook.getSheetAt(sheetIndex);
						rowIndex = 0;
						lNewSection = true;
					}
					else {
						rowIndex++;
					}
					row = sheet.getRow(rowIndex);
				} while (row == null);
				columnIndex = 0;
				// Positions are one-based: sheet index 0 with row index 0 becomes sheet 1, row 1.
				pBuffer.setPosition(new CellPosition(file, sheet.getSheetName(), sheetIndex + 1, rowIndex + 1));
			}
			else {
				columnIndex++;
			}

			lCell = row.getCell(columnIndex);
			if (lCell != null) {
				CellType lType = lCell.getCellType();
				if (lType == CellType.FORMULA) {
					// A formula cell is read by its cached result type, so the last computed value
					// is used.
					lType = lCell.getCachedFormulaResultType();
				}
				switch (lType) {
				case STRING:
					cellText = lCell.getRichStringCellValue().getString();
					break;
				case NUMERIC:
					cellText = Double.toString(lCell.getNumericCellValue());
					break;
				case BOOLEAN:
					cellText = Boolean.toString(lCell.getBooleanCellValue());
					break;
				case FORMULA:
					break;
				case BLANK:
					cellText = "";
					break;
				case ERROR:
					cellText = "#ERROR!";
					break;
				default:
					throw new IllegalStateException();
				}
			}
		} while (lCell == null || cellText.length() == 0);

		// buffer flags for a cell; bit 1 marks the start of a new sheet
		int flags = 12;
		if (lNewSection) {
			flags |= 1;
		}

		pBuffer.append(
				cellText,
				flags,
				null);
	}

	@Override
	public void closeFile(File pFilePath) throws IOException {
		// Clearing the cursors lets a following open start again at the first sheet.
		workBook = null;
		sheetIndex = rowIndex = columnIndex = -1;
		sheet = null;
		row = null;
		eob = false;
	}

	@Override
	public TextReaderDefaultConnector prototype() {
		return new ImplDocumentXlsHWPF();
	}

	@Override
	public void readSomething(CircularBuffer pBuffer) throws IOException {
		// Appends at most one cell, and nothing once the workbook is exhausted.
		readCell(pBuffer);
	}

	@Override
	public boolean hasMore() throws IOException {
		return !eob;
	}

	@Override
	public String[] getExtensions() {
		return new String[] {"xls"};
	}

	@Override
	public AbstractPosition getInitialPosition() {
		// Sheet and row 0 come before the first real position, which starts at 1.
		return new CellPosition(file, "", 0, 0);
	}
}
