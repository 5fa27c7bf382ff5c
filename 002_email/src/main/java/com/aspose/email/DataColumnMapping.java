/*
 * Pairs a data-set column name with a source column name; the constructor sets both and the shown
 * code only reads them.
 */
package com.aspose.email;

public class DataColumnMapping {

	private String dataSetColumn;
	private String sourceColumn;

	public DataColumnMapping(String dataSetColumn, String sourceColumn) {
		this.dataSetColumn = dataSetColumn;
		this.sourceColumn = sourceColumn;

	}

	public String getDataSetColumn() {
		return dataSetColumn;
	}

	public String getSourceColumn() {
		return sourceColumn;
	}
}
