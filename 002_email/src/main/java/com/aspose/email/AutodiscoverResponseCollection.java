/*
 * Parses an Autodiscover XML element that holds a list of child responses into typed items, then
 * serves them through count, index and enumeration. parseResponse reads forward until the end
 * element named by its caller. When it meets the element named by getResponseElementName, it hands
 * off to readResponseElements; any other element goes to the base class parser.
 * readResponseElements makes one item per matching child element through the subclass's
 * createResponse and lets that item parse itself.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

public abstract class AutodiscoverResponseCollection<TResponse extends AutodiscoverResponse> extends AutodiscoverResponse implements IGenericEnumerable<TResponse> {
    /**
     * getItems hands out this same list, so anything added through it shows up in getCount,
     * get_Item and both iterators.
     */
    private final List<TResponse> items = new List<TResponse>();

    protected AutodiscoverResponseCollection() {
    }

    public final int getCount() {
        return items.size();
    }

    public final TResponse get_Item(int index) {
        return items.get_Item(index);
    }

    final List<TResponse> getItems() {
        return items;
    }

    @Override
    void parseResponse(ServiceXmlReader reader, String endElementName) {
        // Checks where the reader stands before the loop starts to read past it.
        ServiceXmlReaderChecks.ensureElement(reader, StringDecoder.decode(new byte[]{}));
        // The body reads before the end test, so the reader has always advanced at least once when
        // the loop checks for endElementName.
        do
        {
            reader.read();
            // Only nodes of type 1 are dispatched; other nodes are passed over by the next read.
            if (reader.getNodeType() == 1) {
                if (StringHelper.areEqual(reader.getLocalName(), this.getResponseElementName()))
                    this.readResponseElements(reader);
                else
                    super.parseResponse(reader, endElementName);
            }
        } while(!reader.isEndElement(10, endElementName));
    }

    private void readResponseElements(ServiceXmlReader reader) {
        // An empty response element has no children and no separate end tag, so looping for that
        // end tag would read past it; the list stays unchanged.
        if (reader.isEmptyElement())
            return;
        do
        {
            reader.read();
            if (reader.getNodeType() == 1 && StringHelper.areEqual(reader.getLocalName(), this.getItemElementName())) {
                TResponse response = createResponse();
                // The item reads up to its own end element, so the outer loop carries on from the
                // sibling that follows.
                response.parseResponse(reader, this.getItemElementName());
                getItems().addItem(response);
            }
        } while(!reader.isEndElement(10, this.getResponseElementName()));
    }

    abstract String getResponseElementName();

    abstract String getItemElementName();

    abstract TResponse createResponse();

    @Override
    public final IGenericEnumerator<TResponse> iterator() {
        return items.iterator();
    }

    /**
     * Gives non-generic enumeration over the same list by casting it.
     */
    public final IEnumerator iterator_() {
        return TypeConverter.cast(items, IEnumerable.class).iterator();
    }
}
