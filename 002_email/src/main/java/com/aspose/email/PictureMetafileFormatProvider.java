package com.aspose.email;

class PictureMetafileFormatProvider extends OleFormatProvider
{

        /// <summary>
        /// Gets OLE object type.
        /// </summary>
        @Override
        public OleDocumentFormat getFormat()
        {
            return OleDocumentFormat.getPictureMetafile();
        }

}
