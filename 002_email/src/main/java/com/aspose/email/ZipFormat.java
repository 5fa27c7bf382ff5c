package com.aspose.email;

/**
 * Internal data models for navigating zip files.
 */
class ZipFormat {
    private long startOffset;
    private long endOffset;
    private boolean hasMore;
    private boolean zip64Mode;
    
    /**
     * Creates a new instance of {@link ZipFormat}.
     */
    ZipFormat() {
        setZip64Mode(false);
    }
    
    /**
     * Gets the format-specific data start position.
     *
     * @return An {@link long} value containing the data start position.
     */
    final long getDataStart() {
        return getZip64Mode() ? 0 : getStartOffset();
    }
    
    /**
     * Gets the format-specific data end position.
     *
     * @return An {@link long} value representing the data end position.
     */
    final long getDataEnd() {
        return getZip64Mode() ? getStartOffset() : getEndOffset();
    }
    
    /**
     * Gets the format-specific header length.
     *
     * @return An {@link int} value containing the header length.
     */
    final int getHeaderLength() {
        return getZip64Mode() ? 30 : 46;
    }
    
    /**
     * Gets the format-specific signature.
     * Bytes represent the "PK\X\X" part of a .zip header.
     *
     * @return An {@link int} value containing the signature.
     */
    final int getSignature() {
        return getZip64Mode() ? 0x04034B50 : 0x02014B50;
    }
    
    /**
     * Gets the format-specific name offset.
     * This is the offset of the file name length within the zip header.
     *
     * @return An {@link int} value representing the size of the name offset.
     */
    final int getNameOffset() {
        return getZip64Mode() ? 26 : 28;
    }
    
    /**
     * Gets the format-specific size offset.
     * This is the number of bytes read after the file name, which hold the data size.
     *
     * @return An {@link int} value representing the size of the size offset.
     */
    final int getSizeOffset() {
        return getZip64Mode() ? 20 : 28;
    }
    
    /**
     * Gets the start offset for the zip file.
     *
     * @return An {@link long} value containing the zip file start offset.
     */
    final long getStartOffset() {
        return startOffset;
    }
    
    /**
     * Sets the start offset for the zip file.
     *
     * @param startOffset Sets the zip file start offset.
     */
    final void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }
    
    /**
     * Gets the end offset for the zip file.
     *
     * @return An {@link long} value containing the zip file end offset.
     */
    final long getEndOffset() {
        return endOffset;
    }
    
    /**
     * Sets the end offset for the zip file.
     *
     * @param endOffset Sets the zip file end offset.
     */
    final void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }
    
    /**
     * Gets a boolean value indicating whether there are more entries to read in the traversal.
     *
     * @return A boolean value containing the result.
     * If the traversal has more entries to read, return <em>True</em>; otherwise, return <em>False</em>.
     */
    final boolean getHasMore() {
        return hasMore;
    }
    
    /**
     * Sets a boolean value indicating whether there are more entries to read in the traversal.
     *
     * @param hasMore If the traversal has more entries to read, return <em>True</em>; otherwise, return <em>False</em>.
     */
    final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    
    /**
     * Gets a boolean value indicating whether to use Zip64.
     *
     * @return A boolean value containing the result.
     */
    final boolean getZip64Mode() {
        return zip64Mode;
    }
    
    /**
     * Sets a boolean value indicating whether to use Zip64.
     *
     * @param zip64Mode If set to <em>True</em> use Zip64, else use Zip32.
     */
    final void setZip64Mode(boolean zip64Mode) {
        this.zip64Mode = zip64Mode;
    }
}
