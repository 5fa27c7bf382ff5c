/*
 * A content line whose value is kept as a CommaSeparatedList. setValue parses text into the list,
 * and getValue turns the list back into comma-joined text.
 */
package com.aspose.email;

class CommaListHeader extends ContentLine {
	private static final String commaListName = StringDecoder.decode(new byte[]{});
    @Override
    protected void setValue(String value) {
        this.value = new CommaSeparatedList(value);
    }

    @Override
    protected String getValue() {
        return getList().toString();
    }

    private CommaSeparatedList value;

    public CommaSeparatedList getList() {
        return value;
    }

    /**
     * Starts with an empty list rather than null, so getList and getValue work before any value is
     * set.
     */
    public CommaListHeader() {
        super(commaListName);
        this.value = new CommaSeparatedList();
    }

    public CommaListHeader(ParameterList parameters, String value) {
        super(commaListName, parameters);
        setValue(value);
    }
}
