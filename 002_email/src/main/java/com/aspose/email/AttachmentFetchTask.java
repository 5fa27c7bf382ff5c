/*
 * Fetches one MIME part of a message as an Attachment through a small state machine. step moves
 * from state 0 to 2 and then to 1, blocking on waitHandle in states 2 and 1 until it is signalled.
 * In state 2, processResponses finds the part's MimePartInfo in the returned body structure. In
 * state 1 it wraps the fetched content stream in an Attachment. partInfo and attachment are
 * volatile because they are written while responses are handled and read by step and
 * decodeBodyContent.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;

class AttachmentFetchTask extends ImapFetchCommand2
{
   private final String folderName;

   private volatile MimePartInfo partInfo;

   private volatile Attachment attachment;

   public AttachmentFetchTask(ImapSession session, int partNumber, String folderName)
   {
      super(session);
      if (StringHelper.isNullOrEmpty(folderName))
         throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

      this.partNumber = partNumber;
      this.folderName = folderName;
   }

   public final Attachment decodeBodyContent()
   {
      return this.attachment;
   }

   @Override
   public void step()
   {
      switch (getState())
      {
         case 0:
            waitHandle.reset();
            getLastState();
            pushState(2);

            break;
     case Integer.MAX_VALUE:
         finish();

         break;

            case 2:
                waitHandle.waitOne();
                getLastState();
                waitHandle.reset();
                // partInfo is usable only after the state-2 wait, because processResponses sets it
                // in that state. Its charset name and encoding type are copied into the base
                // fields before moving to state 1.
                partSpecifier = partInfo.getCharsetName();
                state = partInfo.getEncodingType();
                pushState(1);

            break;

            case 1:
                waitHandle.waitOne();
            getLastState();

            break;

         default:
            break;
      }
   }

   @Override
   public void processResponses()
   {
      try
      {
         super.processResponses();
         switch (getState())
         {
            case 2:

               ContentNode2 cn = TypeConverter.as(bodyPart, ContentNode2.class);
               if (cn == null)
                  throw new ImapException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

         // An exact lookup by name comes first and a search is the fallback. If both return null,
         // the fetch fails with an ImapException.
         partInfo = cn.findPart(folderName);
         if (partInfo == null)
         {
            partInfo = cn.searchPart(folderName);
            if (partInfo == null)
               throw new ImapException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { folderName }));
         }
            break;

            case 1:

               // A part with no content type is built from its charset name instead.
               attachment = (partInfo.getContentType() == null) ? new Attachment(contentStream, partInfo.getCharsetName()) : new Attachment(contentStream, partInfo.getContentType());

               getLastState();

               break;
            default:
               break;

         }
      }
      catch (RuntimeException e)
      {
         throw new ImapException("An error has arisen while command is sent.", e);
      }
   }

}
