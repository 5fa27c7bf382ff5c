/*
 * Contact-group feed request that adds no query parameters. When a response is parsed, each entry
 * of the array read from the bag becomes a GmailContactGroup with its id and title, collected in
 * groups.
 */
package com.aspose.email;

import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextBuffer;

class GmailContactGroupsRequest extends GmailFeedCommand
{
   /**
    * Created once per request object and never cleared here, so each further parse appends to the
    * groups already held.
    */
   protected ContactGroupCollection groups = new ContactGroupCollection();

   GmailContactGroupsRequest(IBaseGmailClient client)
   {
      super(client);
      baseUrl = StringDecoder.decode(new byte[] {});
      httpMethod = StringDecoder.decode(new byte[] {});
   }

   @Override
   protected void addParameters(ParameterCollection query)
   {
   }

   @Override
   protected void onParsed(PropertyBag bag, TextBuffer response)
   {
      PropertyArray entries = bag.getArray(StringDecoder.decode(new byte[] {}));
      for (int i = 0; i < entries.size(); i++)
      {
         PropertyBag entry = entries.get(i);
         GmailContactGroup group = new GmailContactGroup();
         this.groups.addItem(group);
         group.setId(entry.getString(StringDecoder.decode(new byte[] {})));
         group.setTitle(entry.getString(StringDecoder.decode(new byte[] {})));
      }
   }

   public final ContactGroupCollection getGroups()
   {
      return groups;
   }
}
