/*
 * Paged contact request. addParameters sends a page size of 30, the continuation token when one is
 * held, and one more fixed parameter. onParsed stores the token from the response and converts
 * each entry bag into a Contact through ContactConverter. Because the saved token is what the next
 * addParameters sends, one instance can walk successive pages while appending to contacts.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.web.ParameterCollection;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

class GmailContactsRequest extends GmailFeedCommand
{
   protected List<Contact> contacts = new List<Contact>();
   protected String nextPageToken;

   public final String getNextPageToken()
   {
      return nextPageToken;
   }

   GmailContactsRequest(IBaseGmailClient client)
   {
      super(client);
      baseUrl = StringDecoder.decode(new byte[] {});
      httpMethod = StringDecoder.decode(new byte[] {});
   }

   @Override
   protected void addParameters(ParameterCollection query)
   {
      query.add(StringDecoder.decode(new byte[] {}), "30");
      if ( !StringHelper.isNullOrEmpty(nextPageToken))
         query.add(StringDecoder.decode(new byte[] {}), nextPageToken);

      query.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
   }

   @Override
   protected void onParsed(PropertyBag bag, TextBuffer response)
   {
      // The token is replaced before the entries are checked, so it is updated even when the
      // response has no entry array.
      nextPageToken = bag.getString(StringDecoder.decode(new byte[] {}));
      PropertyArray entries = bag.findArray(StringDecoder.decode(new byte[] {}));
      if (entries == null)
         return;

      for (int i = 0; i < entries.size(); i++)
         contacts.add(new ContactConverter(entries.getBag(i)).toContact());
   }

   public final Contact[] getContacts()
   {
      return contacts.toArray(new Contact[0]);
   }
}
