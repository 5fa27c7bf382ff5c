/*
 * Builds one MapiRecipient from a list of property entries and stores it on the message under this
 * reader's tag.
 */
package com.aspose.email;

class MapiRecipientWriter extends PropertyReader
        {
                @Override
                protected void processEntries(MapiPropertyContainer tnef, PropertyEntry tag, PropertyEntryList tags, MapiStorageBuilder bag)
                {
                        // A null or empty entry list adds no recipient.
                        if (tags == null || tags.size() <= 0)
                        {
                            return;
                        }

                        MapiRecipient recipient = new MapiRecipient();
                        recipient.codePage = tnef.getCodePage();

                        for (PropertyEntry attr : tags)
                        {
                                Renderer stt = recipient.createMapiNode(attr.getName());

                                // Each entry goes to applyHandler first; only when that returns
                                // false does the node created for the entry's name render the
                                // entry itself.
                                if (!applyHandler(stt, recipient, attr, bag))
                                {
                                    stt.render(recipient, attr, bag);
                                }
                        }

                        // A recipient that gained no properties is dropped. tnef is cast to
                        // MapiMessage here, so the container must be one.
                        if (recipient.getProperties().size() > 0)
                        {
                            ((MapiMessage)tnef).setProperty(recipient, 6L, getTag());
                        }
                }

				@Override
				public long getTag() {
					return 9223372036854774806L;
				}
        }
