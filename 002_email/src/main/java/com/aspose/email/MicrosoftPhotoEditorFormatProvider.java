package com.aspose.email;

class MicrosoftPhotoEditorFormatProvider  extends GenericEncoder
{
        /// <summary>
        /// Gets OLE object type.
        /// </summary>
        @Override
        public OleDocumentFormat getFormat()
        {
            return OleDocumentFormat.getMicrosoftPhotoEditor();
        }

}
