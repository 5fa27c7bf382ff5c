package com.aspose.email;

class PictureMetafileFormatProvider extends GenericEncoder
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
